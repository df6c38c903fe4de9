@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import org.kodein.type.TypeReference
import phoneauth.PhoneAuthRepository

/**
 * StoreBinding resolves PhoneAuthRepository by the type this token captures.
 */
class PhoneAuthRepositoryTypeToken : TypeReference<PhoneAuthRepository>()
