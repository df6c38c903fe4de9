/*
 * Unit callback that has the withdraw fragment's adapter rebuild its items through buildItems().
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

internal class NavigateBackHandler(
    private val fragment: FixedDepositWithdrawFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.adapter.buildItems()
    }
}
