package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder

internal class LoadRequestHandler(
    private val builder: GraphBuilder<FixedDepositState, Action>.StateConfigBuilder<FixedDepositState.Initial>
) : (FixedDepositState.Initial, Action.Load.LoadAccount) -> FixedDepositState {
    override fun invoke(
        state: FixedDepositState.Initial,
        action: Action.Load.LoadAccount
    ): FixedDepositState = with(builder) {
        // The first component of LoadAccount is the account number, which the Loading state
        // carries into the first fetch.
        val (accountNumber) = action
        state.transitionTo(
            to = FixedDepositState.AccountState.Loading(accountNumber)
        )
    }
}
