package app.di.network

import auth.api.UserApi
import org.kodein.type.r_2

/**
 * Type argument is auth.api.UserApi; paired with JalmeRaRepositoryBinding in
 * RgraApiModuleConfigurer.
 */
class UserApiTypeRef : r_2<UserApi>()
