/*
 * Implements RemittanceLauncher with three authentication entry points, each handing an activity
 * to the caller's result launcher so that the remittance flow receives the outcome.
 * startAuthentication opens RemittanceLimitTopActivity, the fallback opens the auth activity, and
 * the tagged variant delegates to SecurityPasswordActivity.start.
 */
package app.navigation2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import jp.co.qualatro.rgra.feature.onetapremittance.RemittanceLauncher
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity

class OneTapRemittanceNavigator : RemittanceLauncher {
    override fun startAuthentication(
        context: AppCompatActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // The launch uses no options, and the outcome arrives in the callback that was registered
        // with this launcher.
        launcher.launch(
            Intent(context, RemittanceLimitTopActivity::class.java),
            null
        )
    }

    override fun startFallbackAuthentication(
        context: AppCompatActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(
            Intent(context, ResonaAuthActivity::class.java),
            null
        )
    }

    override fun startAuthenticationWithTag(context: AppCompatActivity, launcher: ActivityResultLauncher<Intent>, tag: String) {
        // tag is forwarded unchanged to SecurityPasswordActivity.start.
        SecurityPasswordActivity.start(context, launcher, tag)
    }
}
