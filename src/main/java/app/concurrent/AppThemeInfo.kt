/*
 * Reports the app's locale label from a string resource and a theme name derived from the
 * configuration's night-mode bits.
 */
package app.concurrent

import android.content.Context
import android.content.res.Configuration

/**
 * Клиентская информация о теме и локали приложения.
 */
class AppThemeInfo(
    private val context: Context
) {
    fun getCurrentLocale(): String {
        return context.getString(2131887188) // R.string.current_locale
    }

    fun getThemeName(): String {
        // Masking drops the UI-type bits packed into uiMode; an undefined night mode falls to else
        // and also gives "default".
        val nightMask = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (nightMask) {
            Configuration.UI_MODE_NIGHT_NO -> "default"
            Configuration.UI_MODE_NIGHT_YES -> "dark"
            else -> "default"
        }
    }
}
