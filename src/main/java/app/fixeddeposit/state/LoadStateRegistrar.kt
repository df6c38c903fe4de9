/*
 * Configures the Pageable state, in which a further page can still be fetched. Load.Paused starts
 * loading that page, and an Internal action moves to NeedReload. Both transitions copy the
 * balance, specs, cursor and account number unchanged.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object LoadStateRegistrar : (GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Pageable>) -> Unit {
    override fun invoke(
        state: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.Pageable>,
    ) {
        with(state) {
            on(
                Matcher.of(SavingsAction.Load.Paused::class),
            ) {
                // PageLoading receives the same cursor, and PageRegistrar later replaces it with
                // the one from the page response.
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
                Matcher.of(SavingsAction.Internal::class),
            ) {
                transitionTo(
                    FixedDepositState.AccountState.Pages.NeedReload(
                        balance = balance,
                        fixedDepositSpecs = fixedDepositSpecs,
                        nextDepositNo = nextDepositNo,
                        accountNo = accountNo,
                    )
                )
            }
        }
    }
}
