@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import data.source.PushDataSource
import org.kodein.type.TypeReference

/**
 * Used by SearchAddressStoreProvider to look up the untagged PushDataSource binding.
 */
class ConnectionTypeTokenA : TypeReference<PushDataSource>()
