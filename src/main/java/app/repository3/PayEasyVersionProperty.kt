/*
 * Exposes the stored PayEasy version, reading and writing DevicePreferences on each access with no
 * caching.
 */
package app.repository3

import app.prefs.DevicePreferences

class PayEasyVersionProperty(private val preferences: DevicePreferences) {
    var payEasyVersion: String?
        get() = preferences.payEasyVersion
        set(value) {
            preferences.payEasyVersion = value
        }
}
