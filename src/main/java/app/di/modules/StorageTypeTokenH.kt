@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.input.parsers.AreaCodeLookup
import org.kodein.type.TypeReference

/**
 * Only the AreaCodeLookup type argument reaches the container key.
 */
class StorageTypeTokenH : TypeReference<AreaCodeLookup>()
