/*
 * Opens the given web view feature through the activity's presenter, passing the activity itself
 * and its result launcher.
 */
package jp.co.qualatro.rgra.feature.investment

import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

internal class OpenWebViewAction(
    private val activity: InvestmentActivity,
    private val feature: WebViewFeature,
) : () -> Unit {
    override fun invoke() {
        activity.presenter.launch(activity, feature, activity.resultLauncher)
    }
}
