package preferencesrecover

import app.prefs.PrefsStorage
import app.prefs2.Prefs

/**
 * Copies the device id of the v1.7.0 never-clear file into the target when the target has none,
 * so an id already in the target is never overwritten.
 */
class RecoverUtilImpl(private val preferences: PrefsStorage) : RecoverUtil {
    override fun recover(target: Prefs) {
        val deviceId = preferences.getString(KEY_DEVICE_ID) ?: return
        if (!target.contains(KEY_DEVICE_ID)) {
            target.putString(KEY_DEVICE_ID, deviceId)
        }
    }

    private companion object {
        const val KEY_DEVICE_ID = "DEVICE_ID"
    }
}
