package dao

import android.content.Context

/**
 * Writes to a plain SharedPreferences file: it records that the encrypted preferences failed, so
 * it can't live in them.
 */
class EmergencyErrorDaoImpl(context: Context) : EmergencyErrorDao {
    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override fun record(error: Int) {
        prefs.edit().putInt(KEY_ERROR, error).commit()
    }

    override fun getError(): Int? = if (prefs.contains(KEY_ERROR)) prefs.getInt(KEY_ERROR, 0) else null

    override fun acknowledge() {
        prefs.edit().remove(KEY_ERROR).commit()
    }

    private companion object {
        const val FILE_NAME = "EmergencyError"
        const val KEY_ERROR = "ERROR"
    }
}
