@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.repository2.ConsentRepository
import org.kodein.type.TypeReference

/**
 * Used by ApplyJalmeRaCardViewModelProvider to look up the untagged ConsentRepository binding.
 */
class ServiceTypeTokenB : TypeReference<ConsentRepository>()
