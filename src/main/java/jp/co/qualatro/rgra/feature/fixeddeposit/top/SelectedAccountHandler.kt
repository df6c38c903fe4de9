/*
 * Handles a selected deposit account by running AccountActionRunnable under the activity's modal
 * transition. That runnable then opens the matching detail screen.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import deposit.DepositContent
import jp.co.qualatro.rgra.common.extension.runWithModalTransition

// 타입별 계좌 분기
class SelectedAccountHandler(
    private val fragment: FixedDepositTopFragment,
) : (DepositContent) -> Unit {
    override fun invoke(request: DepositContent) {
        fragment.requireActivity().runWithModalTransition(AccountActionRunnable(request, fragment))
    }
}
