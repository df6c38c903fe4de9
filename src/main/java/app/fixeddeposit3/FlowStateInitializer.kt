/*
 * Sets up the Loaded state type. Cleared moves to RefreshLoading and Dismiss moves to Reloading,
 * and both keep the balance, specs, next deposit number and account.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val FlowStateInitializer:
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.AccountState.Loaded>.() -> Unit = {
    on<FixedDepositState.Action.Cleared> {
        val next = BalanceState.AccountState.Loaded.RefreshLoading(
            balance = balance,
            fixedDepositSpecs = fixedDepositSpecs,
            nextDepositNo = nextDepositNo,
            accountNo = accountNo,
        )
        transitionToState(this, next)
    }

    on<FixedDepositState.Action.Dismiss> {
        // Reloading takes the account number first, unlike the order used for RefreshLoading, so
        // the argument order matters here.
        val next = BalanceState.AccountState.Loaded.Reloading(
            accountNo,
            balance,
            fixedDepositSpecs,
            nextDepositNo,
        )
        transitionToState(this, next)
    }
}
