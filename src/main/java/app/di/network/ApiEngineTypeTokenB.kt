/*
 * Supplies the HttpClient key for httpClientModule's ApiClientTag binding,
 * NoAuthHttpClientBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.network.HttpClient
import org.kodein.type.TypeReference

class ApiEngineTypeTokenB: TypeReference<HttpClient>()
