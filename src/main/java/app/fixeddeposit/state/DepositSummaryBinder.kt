/*
 * Handles the outcome of a reload from the Reloading state. Succeed picks Pageable or Unpageable
 * by whether the statement snapshot holds a next deposit number. Fail moves to ReloadError,
 * keeping the previous balance, specs and next deposit number alongside the failure and its
 * request.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine

object DepositSummaryBinder :
    (StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Reloading>) -> Unit {
    override fun invoke(
        graph: StateMachine.GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Reloading>
    ) {
        graph.run {
            // Succeed is destructured into the new balance and the statement snapshot; that
            // balance replaces the one held in Reloading.
            on<SavingsAction.Succeed> { (balance, statementSnapshot) ->
                transitionToState(
                    this,
                    when (val nextDepositNo = statementSnapshot.nextDepositNo) {
                        // A null nextDepositNo yields Unpageable, and a null specList becomes an
                        // empty list in both branches; e.g. snapshot {specList = null,
                        // nextDepositNo = null} gives Unpageable with no specs.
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
                    FixedDepositState.AccountState.Pages.ReloadError(
                        error = failure,
                        request = request,
                        accountNo = accountNo,
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo
                    )
                )
            }
        }
    }
}
