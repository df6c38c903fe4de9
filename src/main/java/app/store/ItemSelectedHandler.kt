/*
 * Sets up the Error state of the deposit load with two ways out: retrying the load or resetting.
 */
package app.store

import app.statemachine.StateMachine

internal object ItemSelectedHandler : (StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Error>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Error>){
            state.on(
                StateMachine.Matcher.of(DepositState.DepositLoadState.IdleState::class)
            ) { loading -> val error = this
                // An IdleState event goes back to Loading with the stored accountNo and
                // depositNoList.
                state.transitionToState(
                    error,
                    WithdrawState.Loading(
                        accountNo = error.accountNo,
                        depositNoList = error.depositNoList
                    )
                )
            }
            state.on(
                StateMachine.Matcher.of(DepositState.InitialState::class)
            ) { loading -> val error = this
                // An InitialState event drops all stored data, because Idle is referenced as a
                // single object with no arguments.
                state.transitionToState(error, WithdrawState.Idle)
            }
    }
}
