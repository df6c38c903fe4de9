/*
 * Clears an error by dispatching Cancel to the withdraw state machine; callable only from a
 * coroutine.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import withdraw.WithdrawEvent.Cancel

/**
 * 状態遷移イベントでエラーを解消します。
 *
 * @param model ViewModel.
 */
internal suspend fun resolveError(model: SavingsDepositWithdrawConfirmViewModel) {
    model.withdrawStateMachine.dispatch(Cancel)
}
