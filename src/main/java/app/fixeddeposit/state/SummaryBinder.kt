/*
 * Handles the outcome of a load started in the Loading state. Success builds Pageable or
 * Unpageable from the statement snapshot, as the Reloading handler does. Failure moves to the
 * account-level Error state, which holds only the failure, its request and the account number.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object SummaryBinder :
    (
    StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Loading>
) -> Unit {
    override fun invoke(
        graph: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Loading>
    ) {
        graph.run {
            on<SavingsAction.Succeed> { (balance, statementSnapshot) ->
                transitionToState(
                    this,
                    when (val nextDepositNo = statementSnapshot.nextDepositNo) {
                        // A non-null nextDepositNo selects Pageable, and a null specList becomes
                        // an empty list; e.g. snapshot {specList = null, nextDepositNo = 7} yields
                        // Pageable with no specs and nextDepositNo 7.
                        null -> FixedDepositState.AccountState.Pages.Unpageable(
                            balance = balance,
                            fixedDepositSpecs = (statementSnapshot.specList ?: listOf()),
                            accountNo = accountNo
                        )
                        else -> FixedDepositState.AccountState.Pages.Pageable(
                            balance = balance,
                            fixedDepositSpecs = statementSnapshot.specList ?: listOf(),
                            nextDepositNo = nextDepositNo, accountNo = accountNo
                        )
                    }
                )
            }
            on<SavingsAction.Fail> { (failure, request) ->
                transitionToState(
                    this,
                    FixedDepositState.AccountState.Error(
                        error = failure,
                        request = request,
                        accountNo = accountNo
                    )
                )
            }
        }
    }
}
