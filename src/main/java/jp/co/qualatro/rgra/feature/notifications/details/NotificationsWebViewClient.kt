/*
 * Ties a WebView's page lifecycle to the details view model's page-loading flag. Page start sets
 * the flag, while page finish and main-frame errors clear it. A failed main-frame load also shows
 * an error dialog. Taps on recognised links open the URL through an external opener instead of
 * inside the WebView.
 */
package jp.co.qualatro.rgra.feature.notifications.details

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialog.AndroidUtils
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class NotificationsWebViewClient(private val fragment: NotificationsDetailsFragment) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.viewModel.hideLoading()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.viewModel.showLoading()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // This runs once per failing request; only main-frame failures reach the listener and
        // dialog.
        if (request?.isForMainFrame != true) return
        fragment.viewModel.hideLoading()
        CommonDialogFragment.showInLifecycle(
            fragment,
            fragment.getString(R.string.dialog_error_title_fragment_error),
            fragment.getString(R.string.dialog_error_description_notification_details),
            positiveLabel = 2131887089,
            negativeLabel = 2131887084,
            tag = "TAG_WEBVIEW_ERROR",
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // A hit type above UNKNOWN_TYPE means the user touched a recognised element, so the URL
        // opens outside and returning true cancels the WebView load. Navigations with an unknown
        // hit type, such as script-driven ones, load in place.
        return if (view.hitTestResult.type > WebView.HitTestResult.UNKNOWN_TYPE) {
            AndroidUtils.openUrl(fragment.requireContext(), request.url.toString())
            true
        } else {
            false
        }
    }
}
