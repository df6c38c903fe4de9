package app.di.network

import auth.api.RgraAuthApi
import org.kodein.type.r_2

/**
 * Type argument is RgraAuthApi; RgraApiModuleConfigurer pairs it with JalmeRaKeyBinding.
 */
class RgraAuthApiTypeRef : r_2<RgraAuthApi>()
