@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.repository2.ApplicationRepository
import org.kodein.type.TypeReference

/**
 * Used by LanroTroStoreProvider to look up the untagged ApplicationRepository binding.
 */
class ServiceTypeTokenA : TypeReference<ApplicationRepository>()
