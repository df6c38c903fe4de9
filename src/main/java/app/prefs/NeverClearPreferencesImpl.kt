package app.prefs

import app.prefs2.ObservablePrefs
import logging.Logger
import preferencesrecover.RecoverUtil

/**
 * All reads and writes go to settings by delegation; the other two stores are only read for the
 * device id.
 */
class NeverClearPreferencesImpl(
    private val neverClearStorage: ObservablePrefs,
    private val normalStorage: ObservablePrefs,
    private val recoverStorage: ObservablePrefs,
    recoverUtil: RecoverUtil,
) : DeviceIdStore,
    ObservablePrefs by neverClearStorage {

    // Falls back to the v1.7.0 store, then to the app preferences, when no id is stored here
    override var deviceId: String?
        get() = getString(KEY_DEVICE_ID) ?: recoverStorage.getString(KEY_DEVICE_ID)
        ?: normalStorage.getString(KEY_DEVICE_ID)
        set(value) {
            value?.let { putString(KEY_DEVICE_ID, it) } ?: remove(KEY_DEVICE_ID)
        }

    init {
        // Recovery runs first, so the check below sees whatever it restores.
        recoverUtil.recover(this)
        // Copies the app preferences id only when this store has none, so an existing id is never
        // overwritten.
        if (getString(KEY_DEVICE_ID) == null) {
            // check is device fetch device in old version if existent
            normalStorage.getString(KEY_DEVICE_ID)?.let {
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
