/*
 * Captures SignatureVerifier, identical to AliasTypeToken and BiometricTypeToken; all match one
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import crypto.signature.SignatureVerifier
import org.kodein.type.TypeReference

class BiometricKeyTypeToken : TypeReference<SignatureVerifier>()
