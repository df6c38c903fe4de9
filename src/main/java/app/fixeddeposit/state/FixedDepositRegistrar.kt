/*
 * Handles the result of a refresh while the list is in RefreshLoading. On success the list is
 * rebuilt from the response alone, and the state becomes Pageable or Unpageable depending on
 * whether a next deposit number came back. On failure the state moves to RefreshError and keeps
 * the list and cursor it already held.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object FixedDepositRegistrar : (GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshLoading>) -> Unit {
    override fun invoke(
        state: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshLoading>,
    ) {
        with(state) {
            on(
                Matcher.of(SavingsAction.Succeed::class),
            ) { action ->
                val balance = action.balance
                val statement = action.fixedDepositStatement
                // The specs come only from the response and are not appended: with 5 entries held
                // and a response of 2, the new state holds 2. A null list becomes empty.
                val specs = statement.specList ?: emptyList()
                val nextDepositNo = statement.nextDepositNo
                transitionTo(
                    if (nextDepositNo != null) FixedDepositState.AccountState.Pages.Pageable(
                        balance = balance,
                        fixedDepositSpecs = specs,
                        nextDepositNo = nextDepositNo,
                        accountNo = accountNo,
                    )
                    else FixedDepositState.AccountState.Pages.Unpageable(
                        balance = balance,
                        fixedDepositSpecs = specs,
                        accountNo = accountNo,
                    )
                )
            }

            on(
                Matcher.of(SavingsAction.Fail::class),
            ) { action ->
                val throwable = action.throwable
                val request = action.request
                // The error state keeps the existing specs, balance and cursor, and adds the
                // throwable and the request that failed.
                transitionTo(
                    FixedDepositState.AccountState.Pages.RefreshError(
                        fixedDepositSpecs = fixedDepositSpecs,
                        accountNo = accountNo,
                        error = throwable,
                        balance = balance,
                        nextDepositNo = nextDepositNo,
                        request = request,
                    )
                )
            }
        }
    }
}
