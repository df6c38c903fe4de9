/*
 * Ties a WebView's page loads to the fragment's progress dialog and error handling. The dialog is
 * shown when a page starts and dismissed when it finishes or the main frame fails. A main-frame
 * error then opens a non-cancelable dialog with shutdown and cancel buttons, and taps on page
 * elements open their URL in an external app.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment
import logging.Logger
import jp.co.qualatro.rgra.R

/**
 * Fragment ベースの WebViewClient
 *
 * WebView 内で発生した URL 遷移や エラーを Fragment 内で処理します。
 * ProgressDialogFragment と連携して WebView ロード中の UI を同期します。
 */
class FragmentWebViewClient(private val fragment: Fragment) : WebViewClient() {
  
  override fun onPageFinished(view: WebView?, s: String?) {
    super.onPageFinished(view, s)
    ProgressDialogFragment.dismiss(fragment)
  }
  
  override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
    super.onPageStarted(view, s, bitmap)
    ProgressDialogFragment.show(fragment.childFragmentManager, false)
  }
  
  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    e: WebResourceError?
  ) {
    // Only errors known to be for sub-resources return early. A null request does not, because
    // null == false is false, so it is handled like a main-frame error.
    if (request?.isForMainFrame == false) return super.onReceivedError(view, request, e)
    ProgressDialogFragment.dismiss(fragment)
    super.onReceivedError(view, request, e)
    
    CommonDialogFragment.showInLifecycle(
      lifecycleOwner = fragment,
      title = fragment.getString(R.string.sv_webview_error_title),
      message = fragment.getString(R.string.sv_webview_error_message),
      positiveLabel = R.string.button_title_shutdown,
      negativeLabel = R.string.button_cancel,
      tag = "TAG_WEBVIEW_ERROR",
      cancelable = false
    )
  }
  
  override fun shouldOverrideUrlLoading(
    view: WebView,
    request: WebResourceRequest
  ): Boolean {
    // HitTestResult.UNKNOWN_TYPE is 0, so a type above 0 means the user touched an element such as
    // a link. That URL goes to an external app through ACTION_VIEW, and returning true keeps it
    // out of the WebView. Navigations with type 0 return false and load in place.
    return if (view.hitTestResult.type > 0) {
      // 外部アプリで URL を開く
      try {
        fragment.requireContext().startActivity(
          Intent(Intent.ACTION_VIEW, request.url)
        )
      } catch (e: ActivityNotFoundException) {
        // If no app can open the URL, the error is logged and true is still returned, so the
        // WebView stays on its current page.
        Logger.er(e)
      }
      true
    } else {
      false
    }
  }
}
