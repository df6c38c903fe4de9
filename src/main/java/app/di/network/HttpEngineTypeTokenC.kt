package app.di.network

import app.http.engine.HttpClientEngine
import org.kodein.type.TypeReference

/**
 * Key type for the untagged HttpClientEngine that HttpEngineBinding provides.
 */
class HttpEngineTypeTokenC: TypeReference<HttpClientEngine>()
