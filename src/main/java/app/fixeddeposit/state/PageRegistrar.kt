/*
 * Handles the answer to a next-page request in PageLoading. On success the new page is appended to
 * the specs already held, and the returned cursor decides between Pageable and Unpageable. On
 * failure everything is kept and the state moves to PageError, which ReloadRegistrar handles.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object PageRegistrar : (GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.PageLoading>) -> Unit {
    override fun invoke(
        state: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.PageLoading>,
    ) {
        with(state) {
            on(
                Matcher.of(SavingsAction.PageSucceed::class),
            ) { action ->
                val balance = this.balance
                val statement = action.fixedDepositStatement

                val newSpecs = statement.specList
                // Old entries come first, then the new page: 20 held plus 10 returned gives 30. A
                // null specList leaves the 20 unchanged.
                val allSpecs = fixedDepositSpecs + (newSpecs ?: emptyList())
                // A non-null cursor yields Pageable with that cursor, and null yields Unpageable,
                // which takes no cursor.
                val nextDepositNo = statement.nextDepositNo
                transitionTo(
                    if (nextDepositNo != null)
                        FixedDepositState.AccountState.Pages.Pageable(
                            balance = balance,
                            nextDepositNo = nextDepositNo,
                            fixedDepositSpecs = allSpecs,
                            accountNo = accountNo,
                        )
                    else FixedDepositState.AccountState.Pages.Unpageable(
                        balance = balance,
                        fixedDepositSpecs = allSpecs,
                        accountNo = accountNo,
                    )
                )
            }

            on(
                Matcher.of(SavingsAction.Fail::class),
            ) { action ->
                val throwable = action.throwable
                val request = action.request
                transitionTo(
                    FixedDepositState.AccountState.Pages.PageError(
                        error = throwable,
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo,
                        accountNo = accountNo,
                        request = request,
                    )
                )
            }
        }
    }
}
