/*
 * Holds HttpClientEngine as TypeReference's argument, readable as superType for a key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import io.ktor.client.engine.HttpClientEngine
import org.kodein.type.TypeReference

class HttpEngineTypeRef : TypeReference<HttpClientEngine>()
