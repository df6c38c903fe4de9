/*
 * Int callback that takes its argument as a navigation destination ID and navigates there through
 * the controller found from the withdraw fragment.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import analysis2.findNavController

internal class PeriodSelectionHandler(
    private val fragment: FixedDepositWithdrawFragment
) : (Int) -> Unit {

    /**
     * 指定した遷移先へ遷移する
     *
     * @param periodId 遷移先のナビゲーションID
     */
    override fun invoke(periodId: Int) {
        fragment.findNavController().navigate(periodId, null, null)
    }
}
