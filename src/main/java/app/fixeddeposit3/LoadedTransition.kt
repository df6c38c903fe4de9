/*
 * Handles the Load action from the Empty state by moving, through the builder it was given, to
 * AccountState.Loading for the account number carried by the action.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class LoadedTransition(
    val builder: GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.Empty>,
) : (BalanceState.Empty, FixedDepositState.Action.Load) -> Transition<BalanceState> {

    override operator fun invoke(
        receiver: BalanceState.Empty,
        load: FixedDepositState.Action.Load,
    ) = builder.transitionToState(
        state = receiver,
        newState = BalanceState.AccountState.Loading(load.accountNo)
    )

}
