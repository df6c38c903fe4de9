@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference
import phoneauth.PhoneAuthRepository

/**
 * Used by TransactionStateProvider to look up the untagged PhoneAuthRepository binding.
 */
class CacheTypeTokenA : TypeReference<PhoneAuthRepository>()
