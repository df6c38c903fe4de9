@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import io.ktor.client.engine.HttpClientEngine
import org.kodein.type.TypeReference

/**
 * Captures HttpClientEngine; httpClientModule keys its untagged HttpEngineBinding with it.
 */
class HttpEngineTypeTokenC: TypeReference<HttpClientEngine>()
