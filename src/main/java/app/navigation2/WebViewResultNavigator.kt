/*
 * Opens WebViewComponentActivity through the caller's ActivityResultLauncher so that the web
 * view's result returns to the caller. The WebViewFeature is passed under KEY_WEB_VIEW_FEATURE,
 * whereas WebViewNavigator hands it to the activity's own start helper.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import jp.co.qualatro.rgra.webview.WebViewComponentActivity
import webview.launch.WebViewFeatureLauncher

class WebViewResultNavigator : WebViewFeatureLauncher {
    override fun launch(
        context: Context,
        webViewFeature: WebViewFeature,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(context, WebViewComponentActivity::class.java).apply {
            putExtra("KEY_WEB_VIEW_FEATURE", webViewFeature)
        }
        activityResultLauncher.launch(intent, null)
    }
}
