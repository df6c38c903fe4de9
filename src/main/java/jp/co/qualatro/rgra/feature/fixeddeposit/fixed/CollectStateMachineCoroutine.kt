/*
 * Turns each balance state into work for the view model: it either asks the state machine to load
 * or publishes loaded deposit specs.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import app.fixeddeposit3.BalanceState
import app.fixeddeposit3.FixedDepositState

class CollectStateMachineCoroutine(
    private val model: FixedViewModel
) {
    suspend operator fun invoke(state: BalanceState) {
        // Any state other than the two matched here is ignored.
        when {
            state is BalanceState.Empty ->
                model.stateMachine.dispatch(
                    FixedDepositState.Action.Load(
                        accountNo = requireNotNull(model.accountNo.value)
                    )
                )
            state is BalanceState.AccountState.Loaded -> {
                model._deposits.value = state.fixedDepositSpecs
            }
        }
    }
}
