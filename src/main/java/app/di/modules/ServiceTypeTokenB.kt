package app.di.modules

import app.repository2.ConsentRepository
import org.kodein.type.TypeReference

/**
 * Used by MultitonFactoryB to look up the untagged ConsentRepository binding.
 */
class ServiceTypeTokenB : TypeReference<ConsentRepository>()
