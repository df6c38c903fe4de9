/*
 * Exposes the stored remittance version; each get and set passes straight through to
 * DevicePreferences.
 */
package app.repository3

import app.prefs.DevicePreferences

class RemittanceVersionProperty(private val preferences: DevicePreferences) {
    var remittanceVersion: String?
        get() = preferences.remittanceVersion
        set(value) {
            preferences.remittanceVersion = value
        }
}
