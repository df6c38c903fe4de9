/*
 * Handles the ReloadError state. An Initial load action moves back to Reloading with the kept
 * account data. An Empty action returns to a settled page state: Pageable when a next deposit
 * number is held, Unpageable otherwise. The error and request stored in ReloadError are dropped on
 * both paths.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object DetailsBinder :
    (StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.ReloadError>) -> Unit {
    override fun invoke(
        transitionTo: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.ReloadError>
    ) {
        transitionTo.run {
            on<SavingsAction.Load.Initial> {
                transitionToState(
                    this,
                    FixedDepositState.AccountState.Pages.Reloading(
                        accountNo = accountNo,
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo
                    )
                )
            }
            on<SavingsAction.Empty> {
                transitionToState(
                    this,
                    when (val nextNo = nextDepositNo) {
                        // With nextDepositNo = null the state becomes Unpageable; with a value
                        // such as 5 it becomes Pageable with nextDepositNo = 5. Binding nextNo in
                        // the when gives the else branch a smart-cast non-null value.
                        null -> FixedDepositState.AccountState.Pages.Unpageable(
                            balance = balance,
                            fixedDepositSpecs = fixedDepositSpecs,
                            accountNo = accountNo
                        )
                        else -> FixedDepositState.AccountState.Pages.Pageable(
                            balance = balance,
                            fixedDepositSpecs = fixedDepositSpecs,
                            nextDepositNo = nextNo,
                            accountNo = accountNo
                        )
                    }
                )
            }
        }
    }
}
