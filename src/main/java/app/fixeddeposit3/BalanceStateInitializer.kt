/*
 * Sets up the Reloading state. Success replaces the loaded data with the new statement and chooses
 * Pageable or Unpageable in the same way as the Loading state. Failure moves to ReloadError
 * instead.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val BalanceStateInitializer:
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<BalanceState.AccountState.Loaded.Reloading>.() -> Unit = {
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
        val accountState = BalanceState.AccountState.Loaded.ReloadError(
            throwable = throwable,
            request = request,
            accountNo = accountNo,
            balance = balance,
            fixedDepositSpecs = fixedDepositSpecs,
            nextDepositNo = nextDepositNo,
        )
        transitionToState(this, accountState)
    }
}
