/*
 * Sets up the DeleteLoading state, which ends in one of two states depending on the execute result
 * event. Both keep the account number, deposit list and cancel rate from the loading state.
 */
package app.store

import app.statemachine.StateMachine

internal object ItemSavedHandler :(StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.DeleteState.DeleteLoading>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.DeleteState.DeleteLoading>) {
          state.on(
                StateMachine.Matcher.of(DepositState.ExecuteState.ExecuteSucceedState::class)
            ) { succeed -> val loading = this
                // On success only isExecuted comes from the event, and the rest is copied from
                // DeleteLoading into DeleteComplete.
                state.transitionToState(
                    loading,
                    WithdrawState.DeleteState.DeleteComplete(
                        accountNo = loading.accountNo,
                        depositNoList = loading.depositNoList,
                        cancelRate = loading.cancelRate,
                        isExecuted = succeed.isExecuted
                    )
                )
            }
            state.on(
                StateMachine.Matcher.of(DepositState.ExecuteState.ExecuteFailState::class)
            ) { failed -> val loading = this
                // On failure the event's throwable becomes DeleteError.error, and the same three
                // values are kept so ItemUpdatedHandler can rebuild Waiting from them.
                state.transitionToState(
                    loading,
                    WithdrawState.DeleteState.DeleteError(
                        error = failed.throwable,
                        accountNo = loading.accountNo,
                        depositNoList = loading.depositNoList,
                        cancelRate = loading.cancelRate
                    )
                )
            }
    }
}
