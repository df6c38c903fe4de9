package app.di.modules

import app.input.parsers.AreaCodeLookup
import org.kodein.type.TypeReference

/**
 * Only the AreaCodeLookup type argument reaches the container key.
 */
class StorageTypeTokenH : TypeReference<AreaCodeLookup>()
