/*
 * Retries a failed page refresh. When SavingsAction.Load.Initial arrives in the RefreshError page
 * state, the machine moves to RefreshLoading and carries over the balance, specs, next deposit
 * number and account number.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class BalanceReadyHandler(
    private val builder: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshError>
) : (FixedDepositState.AccountState.Pages.RefreshError, SavingsAction.Load.Initial) -> StateMachine.Transition<FixedDepositState> {
    override fun invoke(
        state: FixedDepositState.AccountState.Pages.RefreshError,
        action: SavingsAction.Load.Initial
    ): StateMachine.Transition<FixedDepositState> = with(builder) {
        state.transitionTo(
            with(state) {
                // The action's own fields are not read. The reload target comes from
                // SavingsStateMachine.findSideEffect, which rebuilds the failed request from the
                // previous state.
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
