@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import entry.EntryStore
import org.kodein.type.TypeReference

/**
 * Only the EntryStore type argument reaches the container key.
 */
class EntryStoreTypeToken : TypeReference<EntryStore>()
