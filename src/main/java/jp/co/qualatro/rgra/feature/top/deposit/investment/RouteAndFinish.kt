/*
 * Opens the navigator's screen for the given transaction and then finishes the activity, so the
 * preparation screen closes after routing.
 */
package jp.co.qualatro.rgra.feature.top.deposit.investment

import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency

internal class RouteAndFinish(
    private val activity: PrepareInvestmentActivity,
    private val transaction: ForeignCurrency.Transaction
) : Function0<Unit> {
    override fun invoke() {
        activity.navigator.open(activity, transaction)
        activity.finish()
    }
}
