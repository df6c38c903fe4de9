package app.di.modules

import data.source.PushDataSource
import org.kodein.type.TypeReference

/**
 * Used by MultitonFactoryD to look up the untagged PushDataSource binding.
 */
class ConnectionTypeTokenA : TypeReference<PushDataSource>()
