@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import io.ktor.client.engine.HttpClientEngine
import org.kodein.type.TypeReference

/**
 * Another HttpClientEngine type reference whose superType yields the engine interface.
 */
class HttpEngineTypeTokenB: TypeReference<HttpClientEngine>()
