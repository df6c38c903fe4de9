/*
 * Callback that rebuilds the confirm fragment's list items through its adapter and ignores its
 * argument.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

class FixedDepositWithdrawConfirmRefreshHandler(private val fragment: FixedDepositWithdrawConfirmFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        fragment.apply {
            adapter.buildConfirmItems()
        }
    }
}
