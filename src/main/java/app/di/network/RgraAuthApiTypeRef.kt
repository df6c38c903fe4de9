@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import auth.api.RgraAuthApi
import org.kodein.type.TypeReference

/**
 * Type argument is RgraAuthApi; RgraApiModuleConfigurer pairs it with JalmeRaKeyBinding.
 */
class RgraAuthApiTypeRef : TypeReference<RgraAuthApi>()
