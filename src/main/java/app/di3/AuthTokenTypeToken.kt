/*
 * Captures BiometricKeyManager as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.biometric.BiometricKeyManager
import org.kodein.type.TypeReference

class AuthTokenTypeToken : TypeReference<BiometricKeyManager>()
