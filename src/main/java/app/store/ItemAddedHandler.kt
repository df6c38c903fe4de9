/*
 * Sets up the Waiting delete state, where an ExecuteIdleState event starts the delete by moving to
 * DeleteLoading.
 */
package app.store

import app.statemachine.StateMachine

internal object ItemAddedHandler : (StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.DeleteState.Waiting>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.DeleteState.Waiting>) {
        state.on(
            StateMachine.Matcher.of(DepositState.ExecuteState.ExecuteIdleState::class)
        ) { idle -> val waiting = this
            // Nothing from the event is used here. accountNo, depositNoList and cancelRate are
            // copied from the Waiting state, so DeleteLoading keeps the same values.
            state.transitionToState(
                waiting,
                WithdrawState.DeleteState.DeleteLoading(
                    accountNo = waiting.accountNo,
                    depositNoList = waiting.depositNoList,
                    cancelRate = waiting.cancelRate
                )
            )
        }
    }
}
