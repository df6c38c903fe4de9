/*
 * Sets up the Unpageable state so that a Dismissed event moves to NeedReload with the same
 * account, balance and specs.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val SummaryStateInitializer:
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>
        .StateConfigBuilder<BalanceState.AccountState.Loaded.Unpageable>.() -> Unit = {
    on<FixedDepositState.Dismissed> {
        val next = BalanceState.AccountState.Loaded.NeedReload(
            accountNo,
            balance,
            fixedDepositSpecs,
            null
        )
        transitionToState(this, next)
    }
}
