@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import auth.api.UserApi
import org.kodein.type.TypeReference

/**
 * Type argument is auth.api.UserApi; paired with JalmeRaRepositoryBinding in
 * RgraApiModuleConfigurer.
 */
class UserApiTypeRef : TypeReference<UserApi>()
