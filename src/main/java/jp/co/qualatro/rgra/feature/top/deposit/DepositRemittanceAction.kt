/*
 * Opens the Remittance web view through the deposit fragment's router; requireContext throws if
 * the fragment is not attached.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance

internal class DepositRemittanceAction(
    private val fragment: DepositFragment
) : () -> Unit {

    override fun invoke() {
        fragment.router.openWebView(fragment.requireContext(), Remittance)
    }
}
