/*
 * Starts loading an account: on SavingsAction.Load.LoadAccount in the Initial state it moves to
 * AccountState.Loading.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class LoadRequestHandler(
    private val builder: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.Initial>
) : (FixedDepositState.Initial, SavingsAction.Load.LoadAccount) -> StateMachine.Transition<FixedDepositState> {
    override fun invoke(
        state: FixedDepositState.Initial,
        action: SavingsAction.Load.LoadAccount
    ): StateMachine.Transition<FixedDepositState> = with(builder) {
        // The action's first component becomes the Loading state's account number. findSideEffect
        // separately starts the first-page fetch for the same action.
        val (accountNumber) = action
        state.transitionTo(
            FixedDepositState.AccountState.Loading(accountNumber)
        )
    }
}
