/*
 * Shows the processed dialog for a transfer event, passing its reserved flag and URL. Unlike the
 * finish-dialog action, it never sets an activity result.
 */
package jp.co.qualatro.rgra.webview

internal class ShowResultDialogAction(
  private val activity: WebViewComponentActivity,
) : (WebViewComponentViewModel.TransferProcessed) -> Unit {
  override fun invoke(event: WebViewComponentViewModel.TransferProcessed) {
    TranProcessedDialogFragment.newInstance(
      activity.supportFragmentManager,
      event.isReserved,
      event.url
    )
  }
}
