/*
 * Contract for opening a web view feature from a context, using the supplied activity result
 * launcher for the Intent.
 */
package webview.launch

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

interface WebViewFeatureLauncher {
    fun launch(context: Context, feature: WebViewFeature, launcher: ActivityResultLauncher<Intent>)
}
