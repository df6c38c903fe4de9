@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.remittance2.RemittanceLimitStore
import org.kodein.type.TypeReference

/**
 * Lets typeToken read RemittanceLimitStore from the generic supertype at runtime.
 */
class RemittanceLimitStoreTypeToken : TypeReference<RemittanceLimitStore>()
