/*
 * Captures SignatureVerifier, the same type as AliasTypeToken and BiometricKeyTypeToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import crypto.signature.SignatureVerifier
import org.kodein.type.TypeReference

class BiometricTypeToken : TypeReference<SignatureVerifier>()
