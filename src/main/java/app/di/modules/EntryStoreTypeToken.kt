package app.di.modules

import entry.EntryStore
import org.kodein.type.TypeReference

/**
 * Only the EntryStore type argument reaches the container key.
 */
class EntryStoreTypeToken : TypeReference<EntryStore>()
