/*
 * Opens the PayEasy web view through the deposit fragment's router, using the fragment's attached
 * context.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import jp.co.qualatro.rgra.mpp.domain.webview.feature.PayEasy

internal class DepositPayEasyAction(
    private val fragment: DepositFragment
) : () -> Unit {

    override fun invoke() {
        fragment.router.openWebView(fragment.requireContext(), PayEasy)
    }
}
