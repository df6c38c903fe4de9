/*
 * Captures auth.api.RgraAuthApi, imported under the alias RgraAuthApiClient, as a type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import auth.api.RgraAuthApi as RgraAuthApiClient
import org.kodein.type.TypeReference

class RgraAuthApiClientTypeRef : TypeReference<RgraAuthApiClient>()
