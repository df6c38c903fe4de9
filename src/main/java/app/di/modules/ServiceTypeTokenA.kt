package app.di.modules

import app.repository2.ApplicationRepository
import org.kodein.type.TypeReference

/**
 * Used by MultitonFactoryA to look up the untagged ApplicationRepository binding.
 */
class ServiceTypeTokenA : TypeReference<ApplicationRepository>()
