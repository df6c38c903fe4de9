/*
 * Captures HttpClientEngine as a generic supertype, so typeToken can build a Kodein type key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import io.ktor.client.engine.HttpClientEngine
import org.kodein.type.TypeReference

class NoAuthHttpEngineTypeRef : TypeReference<HttpClientEngine>()
