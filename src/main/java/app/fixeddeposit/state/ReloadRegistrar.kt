/*
 * Configures PageError, the state after a next-page request failed. Load.Initial retries by
 * returning to PageLoading with the same cursor, and Empty goes back to a list state. In both
 * cases the stored error and request are dropped.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object ReloadRegistrar : (GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.PageError>) -> Unit {
    override fun invoke(
        state: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.PageError>,
    ) {
        with(state) {
            on(
                Matcher.of(SavingsAction.Load.Initial::class),
            ) {
                transitionTo(
                    FixedDepositState.AccountState.Pages.PageLoading(
                        balance = balance,
                        nextDepositNo = nextDepositNo,
                        fixedDepositSpecs = fixedDepositSpecs,
                        accountNo = accountNo,
                    )
                )
            }

            on(
                Matcher.of(SavingsAction.Empty::class),
            ) {
                // The value is copied into a local val so that the null check below can smart-cast
                // it.
                val nextDepositNo = this.nextDepositNo
                // A held cursor returns the list to Pageable, and without one it becomes
                // Unpageable.
                transitionTo(
                    if (nextDepositNo != null)
                        FixedDepositState.AccountState.Pages.Pageable(
                            balance = balance,
                            nextDepositNo = nextDepositNo,
                            fixedDepositSpecs = fixedDepositSpecs,
                            accountNo = accountNo,
                        )
                    else FixedDepositState.AccountState.Pages.Unpageable(
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        accountNo = accountNo,
                    )
                )
            }
        }
    }
}
