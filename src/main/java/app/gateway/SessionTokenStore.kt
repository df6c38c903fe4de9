/*
 * Exposes the stored database passphrase as a read-write label, passing reads and writes straight
 * to device preferences.
 */
package app.gateway

import app.contract.LabelHolder
import app.prefs.DevicePreferences

internal class SessionTokenStore(private val preferences: DevicePreferences) :
    LabelHolder {
    override var label: String?
        set(value) { preferences.databasePassphrase = value }
        get() = preferences.databasePassphrase
}
