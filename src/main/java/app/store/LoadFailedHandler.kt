/*
 * Sets up the Loading state of the deposit load.
 */
package app.store

import app.statemachine.StateMachine

internal object LoadFailedHandler : (StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Loading>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Loading>) {
          // Calls the onCancelRateLoaded extension on the same builder before adding the failure
          // transition.
          state.onCancelRateLoaded()
            state.on(
                StateMachine.Matcher.of(DepositState.DepositLoadState.FailState::class)
            ) { failed -> val loading = this
                // A FailState event moves to Error, keeping accountNo and depositNoList so that
                // ItemSelectedHandler can retry the load with them.
                state.transitionToState(
                    loading,
                    WithdrawState.Error(
                        error = failed.throwable,
                        accountNo = loading.accountNo,
                        depositNoList = loading.depositNoList
                    )
                )
            }
    }
}
