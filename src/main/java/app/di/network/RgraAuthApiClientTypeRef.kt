package app.di.network

import auth.api.RgraAuthApiClient
import org.kodein.type.r_2

/**
 * Type argument is RgraAuthApiClient; its entry comes from RgraAuthApiBinding, which builds
 * RgraAuthApiImpl.
 */
class RgraAuthApiClientTypeRef : r_2<RgraAuthApiClient>()
