/*
 * Sets up the DeleteError state, where an InitialState event returns to Waiting so the delete can
 * be started again.
 */
package app.store

import app.statemachine.StateMachine

internal object ItemUpdatedHandler : (StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.DeleteState.DeleteError>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.DeleteState.DeleteError>) {
        state.on(
            StateMachine.Matcher.of(DepositState.InitialState::class)
        ) { initial -> val deleteError = this
            // The error is dropped while accountNo, depositNoList and cancelRate from DeleteError
            // are copied, so the next ExecuteIdleState event restarts the delete with the same
            // values.
            state.transitionToState(
                deleteError,
                WithdrawState.DeleteState.Waiting(
                    accountNo = deleteError.accountNo,
                    depositNoList = deleteError.depositNoList,
                    cancelRate = deleteError.cancelRate
                )
            )
        }
    }
}
