/*
 * Handles condition-update states for the change screen: a state that is an ErrorSource passes its
 * error to the view model's handleError, and any other state is ignored.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import pelrorix.UpdateConditionState
import app.statemachine.ErrorSource

/**
 * 条件変更のステートコレクター.
 */
internal class ChangeConditionsStateCollector(
    private val viewModel: ChangeConditionsViewModel,
) {
    suspend fun collect(state: UpdateConditionState) {
        // エラー状態の場合はエラーを処理する
        if (state is ErrorSource) {
            viewModel.handleError(
                throwable = state.error,
            )
        }
    }
}
