/*
 * Ktor engine capability marker with a Unit payload and a fixed readable name.
 */
package capability

import io.ktor.client.engine.HttpClientEngineCapability

object WebSocketCapability : HttpClientEngineCapability<Unit> {
    override fun toString(): String = "WebSocketCapability"
}
