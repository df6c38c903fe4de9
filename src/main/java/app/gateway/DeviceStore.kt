package app.gateway

import app.prefs.DevicePreferences
import session.SessionStore

class DeviceStore(private val preferences: DevicePreferences) : SessionStore {
    /**
     * Both properties read and write preferences on every access, holding no local copy.
     */
    override var sessionToken: String?
        get() = preferences.pushToken
        set(value) {
            preferences.setRegistrationId(value)
        }
    override var userId: String?
        get() = preferences.installReferrer
        set(value) {
            preferences.installReferrer = value
        }
}
