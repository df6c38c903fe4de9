package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder

internal class BalanceReadyHandler(
    private val builder: GraphBuilder<FixedDepositState, Action>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshError>
) : (FixedDepositState.AccountState.Pages.RefreshError, Action.Load.Initial) -> FixedDepositState {
    override fun invoke(
        state: FixedDepositState.AccountState.Pages.RefreshError,
        action: Action.Load.Initial
    ): FixedDepositState = with(builder) {
        // Retrying keeps the previous balance, specs and cursor, so the existing data stays
        // available while the reload runs.
        state.transitionTo(
            to = with(state) {
                FixedDepositState.AccountState.Pages.RefreshLoading(
                    balance = balance,
                    fixedDepositSpecs = fixedDepositSpecs,
                    nextDepositNo = nextDepositNo,
                    accountNo = accountNo
                )
            }
        )
    }
}
