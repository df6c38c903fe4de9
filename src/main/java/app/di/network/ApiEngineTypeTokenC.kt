/*
 * Supplies the HttpClient key for the RetryDefaults binding, HttpClientSingletonBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.network.HttpClient
import org.kodein.type.TypeReference

class ApiEngineTypeTokenC: TypeReference<HttpClient>()
