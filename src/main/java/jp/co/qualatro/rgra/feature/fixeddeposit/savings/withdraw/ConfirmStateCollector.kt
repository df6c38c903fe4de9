package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import app.statemachine.ErrorSource
import withdraw.WithdrawState

/**
 * 状態遷移の状態を受け取り、エラー状態であればそのエラーを ViewModel に通知します。
 *
 * @param model ViewModel.
 * @param event 状態遷移の状態。
 */
suspend fun collectStateEvent(model: SavingsDepositWithdrawConfirmViewModel, event: WithdrawState) {
    // Only ErrorSource states reach handleError; every other state is ignored.
    when (event) {
        is ErrorSource -> event.error?.let { model.handleError(it) }
        else -> Unit
    }
}
