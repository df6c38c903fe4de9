package app.fixeddeposit3

import app.statemachine.StateMachine.GraphBuilder

private class LoadedTransition(
    val builder: GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.Empty>,
) {

    /**
     * Starting a load from Empty moves to Loading for the requested account.
     */
    operator fun invoke(
        receiver: BalanceState.Empty,
        load: FixedDepositState.Action.Load,
    ) = builder.transitionToState(
        state = receiver,
        newState = BalanceState.AccountState.Loading(load.accountNo)
    )

}
