/*
 * Exposes the current rgra and auth key aliases as read-write properties that pass straight
 * through to device preferences and keep no copy here.
 */
package app.gateway

import app.prefs.DevicePreferences
import keyalias.RgraKeyAliasGateway

class DeviceStore(private val preferences: DevicePreferences) : RgraKeyAliasGateway {
    override var rgraAlias: String?
        get() = preferences.currentRgraAlias
        set(value) {
            preferences.currentRgraAlias = value
        }
    override var authAlias: String?
        get() = preferences.currentAuthAlias
        set(value) {
            preferences.currentAuthAlias = value
        }
}
