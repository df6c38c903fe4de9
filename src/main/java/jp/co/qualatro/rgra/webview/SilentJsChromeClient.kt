/*
 * Suppresses page alert and confirm dialogs: each one is cancelled at once and reported as
 * handled, so no native dialog appears.
 */
package jp.co.qualatro.rgra.webview

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class SilentJsChromeClient : WebChromeClient() {
    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        result.cancel()
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        // A cancelled confirm returns false to the page's script.
        result.cancel()
        return true
    }
}
