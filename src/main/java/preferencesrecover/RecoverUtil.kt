package preferencesrecover

import app.prefs2.Prefs

/**
 * Brings what an older preferences file kept over into the store that replaced it.
 */
interface RecoverUtil {
    fun recover(target: Prefs)
}
