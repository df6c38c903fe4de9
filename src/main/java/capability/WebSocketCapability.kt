package capability

import app.http.engine.EngineCapability

/**
 * The Unit type argument means this capability carries no configuration; toString gives a fixed
 * name.
 */
object WebSocketCapability : EngineCapability<Unit> {
    override fun toString(): String = "WebSocketCapability"
}
