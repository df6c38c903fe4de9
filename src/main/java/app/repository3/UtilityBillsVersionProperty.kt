/*
 * Exposes the stored utility-bills version; each get and set passes straight through to
 * DevicePreferences.
 */
package app.repository3

import app.prefs.DevicePreferences

class UtilityBillsVersionProperty(
    private val preferences: DevicePreferences,
) {
    var utilityBillsVersion: String?
        get() = preferences.utilityBillsVersion
        set(value) {
            preferences.utilityBillsVersion = value
        }
}
