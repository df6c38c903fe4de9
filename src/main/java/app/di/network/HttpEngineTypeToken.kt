package app.di.network

import app.http.engine.HttpClientEngine
import org.kodein.type.TypeReference

/**
 * Lets HttpClientSingletonBinding look up the untagged HttpClientEngine binding.
 */
class HttpEngineTypeToken: TypeReference<HttpClientEngine>()
