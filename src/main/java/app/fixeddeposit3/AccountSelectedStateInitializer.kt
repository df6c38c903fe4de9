/*
 * Sets up the Error account state so that an Initial action moves it to Loading for the same
 * account number.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val AccountSelectedStateInitializer:
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.AccountState.Error>.() -> Unit = {
    on<FixedDepositState.Action.Initial> {
        val next = BalanceState.AccountState.Loading(
            accountNo = accountNo,
        )
        transitionToState(this, next)
    }
}
