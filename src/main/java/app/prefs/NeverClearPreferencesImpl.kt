package app.prefs

import app.prefs2.ObservablePrefs
import logging.Logger
import preferencesrecover.RecoverUtil

/**
 * All reads and writes go to settings by delegation; the other two stores are only read for the
 * device id.
 */
class NeverClearPreferencesImpl(
    private val settings: ObservablePrefs,
    private val appPreferences: ObservablePrefs,
    private val v1_7_0_preferences: ObservablePrefs,
    neverClearPreferences_v1_7_0_RecoverUtil: RecoverUtil,
) : DeviceIdStore,
    ObservablePrefs by settings {

    // Falls back to the v1.7.0 store, then to the app preferences, when no id is stored here
    override var deviceId: String?
        get() = getString(KEY_DEVICE_ID) ?: v1_7_0_preferences.getString(KEY_DEVICE_ID)
        ?: appPreferences.getString(KEY_DEVICE_ID)
        set(value) {
            value?.let { putString(KEY_DEVICE_ID, it) } ?: remove(KEY_DEVICE_ID)
        }

    init {
        // Recovery runs first, so the check below sees whatever it restores.
        neverClearPreferences_v1_7_0_RecoverUtil.recover(this)
        // Copies the app preferences id only when this store has none, so an existing id is never
        // overwritten.
        if (getString(KEY_DEVICE_ID) == null) {
            // check is device fetch device in old version if existent
            appPreferences.getString(KEY_DEVICE_ID)?.let {
                Logger.log("$TAG : migrate deviceId $it")
                putString(KEY_DEVICE_ID, it)
                Logger.log("$TAG : Complete migrate deviceId $it")
            }
        }
    }

    private companion object {
        const val KEY_DEVICE_ID = "DEVICE_ID"
        const val TAG = "NeverClearPreferencesImpl"
    }
}
