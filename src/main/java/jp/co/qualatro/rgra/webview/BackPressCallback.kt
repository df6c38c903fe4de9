/*
 * Handles a back press on the WebView screen. It steps back through the page history while there
 * is any. Otherwise it tells the page's script that the view is ending and closes the activity.
 */
package jp.co.qualatro.rgra.webview

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback

internal class BackPressCallback : (OnBackPressedCallback) -> Unit {
    private val webView: WebView
    private val activity: WebViewComponentActivity

    constructor(webView: WebView, activity: WebViewComponentActivity) {
        this.webView = webView
        this.activity = activity
    }

    override fun invoke(callback: OnBackPressedCallback) {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // The result of the script is discarded because the callback is null.
            webView.evaluateJavascript("native.TerminateWebView();", null)
            activity.finish()
        }
    }
}
