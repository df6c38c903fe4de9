@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import io.ktor.client.engine.HttpClientEngine
import org.kodein.type.TypeReference

/**
 * Records HttpClientEngine as its TypeReference argument, exposed through superType.
 */
class HttpEngineTypeToken: TypeReference<HttpClientEngine>()
