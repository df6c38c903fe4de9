@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.soltenor.PhoneStore
import org.kodein.type.TypeReference

/**
 * Lookups made with this token match any PhoneStore binding, whatever token declared it.
 */
class ResourceTypeTokenB : TypeReference<PhoneStore>()
