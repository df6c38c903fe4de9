/*
 * Implements WebViewRouter with two navigations, each launching a fixed activity through the
 * caller's launcher. navigate opens ResonaAuthActivity, and navigateTo opens
 * RemittanceLimitTopActivity.
 */
package app.navigation2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity
import jp.co.qualatro.rgra.webview.WebViewRouter

class WebViewComponentNavigator : WebViewRouter {
    override fun navigate(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        // The null second argument launches with no activity options, so default transitions
        // apply.
        launcher.launch(Intent(activity, ResonaAuthActivity::class.java), null)
    }

    override fun navigateTo(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, RemittanceLimitTopActivity::class.java), null)
    }
}
