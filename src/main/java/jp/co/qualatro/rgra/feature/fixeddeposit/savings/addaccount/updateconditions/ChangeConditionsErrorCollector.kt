/*
 * Restarts the condition-update flow after an error by dispatching Initialize to the state machine
 * that the view model holds when the call is made.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import pelrorix.UpdateConditionEvent

/**
 * 条件変更のエラーコレクター.
 */
internal class ChangeConditionsErrorCollector(
    private val viewModel: ChangeConditionsViewModel,
) {
    suspend fun resolveError() {
        viewModel.stateMachine.value.dispatch(UpdateConditionEvent.Initialize)
    }
}
