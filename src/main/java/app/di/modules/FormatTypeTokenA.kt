@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.remittance2.RemittanceLimitStore
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is RemittanceLimitStore.
 */
class FormatTypeTokenA : TypeReference<RemittanceLimitStore>()
