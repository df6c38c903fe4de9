/*
 * Routes the card-usage settings flow to ResonaAuthActivity, which is started for a result under
 * the caller's request code.
 */
package app.navigation2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsRouter

class CardUsageSettingsNavigator : CardUsageSettingsRouter {
    /**
     * A new Intent is built on each call and carries no extras.
     */
    override fun navigate(activity: AppCompatActivity, requestCode: Int) {
        // The result returns to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(Intent(activity, ResonaAuthActivity::class.java), requestCode)
    }
}
