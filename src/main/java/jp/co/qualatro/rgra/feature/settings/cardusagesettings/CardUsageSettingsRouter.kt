package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the authentication a card needs before its usage is switched on; the result comes back to
 * [activity] under [requestCode].
 */
interface CardUsageSettingsRouter {
    fun navigate(activity: AppCompatActivity, requestCode: Int)
}
