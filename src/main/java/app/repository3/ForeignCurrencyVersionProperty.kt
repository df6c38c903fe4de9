/*
 * Wraps the stored foreign-currency version as a property; every read and write goes straight to
 * DevicePreferences.
 */
package app.repository3

import app.prefs.DevicePreferences

class ForeignCurrencyVersionProperty(private val preferences: DevicePreferences) {
    var foreignCurrencyVersion: String?
        get() = preferences.foreignCurrencyVersion
        set(value) {
            preferences.foreignCurrencyVersion = value
        }
}
