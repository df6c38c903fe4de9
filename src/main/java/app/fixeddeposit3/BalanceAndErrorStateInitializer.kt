/*
 * Sets up the Loading account state. A Succeed event becomes a Pageable or Unpageable Loaded state
 * built from the balance and statement. A Fail event becomes an Error state holding the throwable
 * and request. Each result keeps the current account number.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val BalanceAndErrorStateInitializer:
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.AccountState.Loading>.() -> Unit = {
    on<FixedDepositState.Succeed> { (balance, fixedDepositStatement) ->
        val specList = fixedDepositStatement.specList.orEmpty()
        val nextDepositNo = fixedDepositStatement.nextDepositNo
        // Only a statement that carries a next deposit number can be paged further
        val next = if (nextDepositNo != null) {
            BalanceState.AccountState.Loaded.Pageable(balance, specList, nextDepositNo, accountNo)
        } else {
            BalanceState.AccountState.Loaded.Unpageable(balance, specList, accountNo)
        }
        transitionToState(this, next)
    }

    on<FixedDepositState.Fail> { (throwable, request) ->
        val accountState = BalanceState.AccountState.Error(
            throwable = throwable,
            request = request,
            accountNo = accountNo,
        )
        transitionToState(this, accountState)
    }
}
