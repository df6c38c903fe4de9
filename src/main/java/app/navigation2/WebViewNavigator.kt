/*
 * Opens a web view feature by delegating to WebViewComponentActivity.start. The borrowing module's
 * WebViewNavigator is imported under an alias because this class has the same simple name.
 */
package app.navigation2

import android.content.Context
import jp.co.qualatro.rgra.feature.borrowing.WebViewNavigator as LoadingWebViewNavigator
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import jp.co.qualatro.rgra.webview.WebViewComponentActivity

class WebViewNavigator : LoadingWebViewNavigator {
    override fun open(context: Context, webViewFeature: WebViewFeature) {
        WebViewComponentActivity.start(context, webViewFeature)
    }
}
