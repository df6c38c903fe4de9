/*
 * Callable that opens a WebViewFeature by asking the activity's host to open it, with the activity
 * as context, inside runWithPushTransition.
 */
package jp.co.qualatro.rgra.feature.borrowing

import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

class OpenWebViewAction(
        private val activity: BorrowingActivity
        ) : (WebViewFeature) -> Unit {

    override fun invoke(feature: WebViewFeature) {
        activity.runWithPushTransition {
            activity.host.open(activity, feature)
        }
    }
}
