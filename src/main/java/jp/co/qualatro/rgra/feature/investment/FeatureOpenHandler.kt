/*
 * Opens a requested web-view feature from InvestmentActivity by running an OpenWebViewAction
 * inside the activity's push transition.
 */
package jp.co.qualatro.rgra.feature.investment

import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

class FeatureOpenHandler(private val activity: InvestmentActivity) : (WebViewFeature) -> Unit {

    override fun invoke(feature: WebViewFeature) {
        activity.runWithPushTransition(
            OpenWebViewAction(activity, feature)
        )
    }
}
