/*
 * Sets up the ReloadError state. Initial retries by moving back to Reloading with the data it
 * kept. Idle settles on Pageable or Unpageable using the data already held.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val SpecsStateInitializer:
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>
        .StateConfigBuilder<BalanceState.AccountState.Loaded.ReloadError>.() -> Unit = {
    on<FixedDepositState.Action.Initial> {
        val next = BalanceState.AccountState.Loaded.Reloading(
            accountNo,
            balance,
            fixedDepositSpecs,
            nextDepositNo,
        )
        transitionToState(this, next)
    }

    on<FixedDepositState.Idle> {
        // The property is copied into a local so that the null check smart-casts it for the
        // Pageable constructor.
        val nextDepositNo = this.nextDepositNo
        // Only a statement that carries a next deposit number can be paged further
        val next = if (nextDepositNo != null) {
            BalanceState.AccountState.Loaded.Pageable(balance, fixedDepositSpecs, nextDepositNo, accountNo)
        } else {
            BalanceState.AccountState.Loaded.Unpageable(balance, fixedDepositSpecs, accountNo)
        }
        transitionToState(this, next)
    }
}
