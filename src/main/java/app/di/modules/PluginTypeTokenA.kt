package app.di.modules

import org.kodein.type.TypeReference
import pelrorix.UpdPelroRixStore

/**
 * Only the UpdPelroRixStore type argument reaches the container key.
 */
class PluginTypeTokenA : TypeReference<UpdPelroRixStore>()
