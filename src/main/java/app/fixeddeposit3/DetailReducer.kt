/*
 * Handles a Reset action on a Pageable state by moving to PageLoading. The balance, specs, next
 * deposit number and account number all carry over unchanged.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

class DetailReducer(
    private val builder: StateMachine.GraphBuilder<BalanceState, FixedDepositState>
    .StateConfigBuilder<BalanceState.AccountState.Loaded.Pageable>,
) : Function2<BalanceState.AccountState.Loaded.Pageable,
        FixedDepositState.Action.Reset, StateMachine.Transition<BalanceState>> {
    /**
     * The transition is built through the builder given at construction, which is typed to the
     * Pageable state's configuration.
     */
    override fun invoke(
        state: BalanceState.AccountState.Loaded.Pageable,
        action: FixedDepositState.Action.Reset
    ) = builder.transitionToState(
        state,
        BalanceState.AccountState.Loaded.PageLoading(
            state.balance,
            state.fixedDepositSpecs,
            state.nextDepositNo,
            state.accountNo,
        ),
    )
}
