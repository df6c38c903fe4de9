/*
 * Drives the stop-conditions flow from state updates. An Idle state at once dispatches a Stop
 * transfer request for the view model's account number. An ErrorSource state forwards its error to
 * the view model, and other states do nothing.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import app.request.TransferAction
import pelrorix.UpdateConditionEvent
import pelrorix.UpdateConditionState
import app.statemachine.ErrorSource

/**
 * 条件停止のステートコレクター.
 */
internal class StopConditionsStateCollector(
    private val viewModel: StopConditionsViewModel,
) {
    /**
     * 各ステータスに応じて処理を変えます.
     * アイドル状態なら条件更新を送り、エラー状態ならエラーを処理する.
     */
    suspend fun collect(state: UpdateConditionState) {
        // Idle is matched before ErrorSource, and each Idle state collected dispatches another
        // stop request.
        when (state) {
            is UpdateConditionState.Idle -> {
                viewModel.currentState.dispatch(
                    UpdateConditionEvent.UpdateCondition(TransferAction.Stop(viewModel.accountNo)),
                )
            }
            is ErrorSource -> {
                viewModel.handleError(
                    throwable = state.error,
                )
            }
            else -> Unit
        }
    }
}
