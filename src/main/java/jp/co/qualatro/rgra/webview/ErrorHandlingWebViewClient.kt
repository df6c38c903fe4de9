/*
 * WebView client that clears the view model's review state whenever a page finishes loading. It
 * refuses pages with SSL errors and shows the error's details in a dialog instead.
 */
package jp.co.qualatro.rgra.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

internal class ErrorHandlingWebViewClient : WebViewClient {
    private val activity: WebViewComponentActivity

    constructor(activity: WebViewComponentActivity) : super() {
        this.activity = activity
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after the superclass handling, for every finished page whatever its URL.
        activity.viewModel.dismissReview()
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Cancelling the handler stops the load rather than proceeding past the certificate
        // problem. The dialog that follows has only an OK button and is marked not cancelable.
        handler.cancel()
        CommonDialogFragment.showInLifecycle(
            activity,
            activity.getString(R.string.webview_loaderr_dialog_title),
            error.toString(),
            positiveLabel = R.string.ok_label,
            tag = "TAG_SSL_ERROR",
            cancelable = false
        )
    }
}
