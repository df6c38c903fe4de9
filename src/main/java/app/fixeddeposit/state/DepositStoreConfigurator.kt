/*
 * Builds the store's state graph by registering one configuration object for each state type,
 * matched by class. The factory in DepositFeature.kt passes this object to the store as its init.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/**
 * Because this object is itself a function of the builder, it can be passed wherever an init
 * lambda is expected.
 */
object DepositStoreConfigurator

    : (GraphBuilder<FixedDepositState, SavingsAction>) -> Unit {

        override fun invoke(
                config: GraphBuilder<FixedDepositState, SavingsAction>,
        ) = with(config) {
            state(Matcher.of(FixedDepositState.Initial::class), ErrorBinder)
            state(Matcher.of(FixedDepositState.AccountState.Loading::class), SummaryBinder)
            state(Matcher.of(FixedDepositState.AccountState.Error::class), ResetBinder)
            // The parent Pages type gets its own registration, and each of its subtypes below gets
            // another.
            state(Matcher.of(FixedDepositState.AccountState.Pages::class), ConfirmBinder)
            state(Matcher.of(FixedDepositState.AccountState.Pages.Unpageable::class), ClosedBinder)
            state(Matcher.of(FixedDepositState.AccountState.Pages.Pageable::class), LoadStateRegistrar)
            state(Matcher.of(FixedDepositState.AccountState.Pages.RefreshLoading::class), FixedDepositRegistrar)
            state(Matcher.of(FixedDepositState.AccountState.Pages.PageLoading::class), PageRegistrar)
            state(Matcher.of(FixedDepositState.AccountState.Pages.PageError::class), ReloadRegistrar)
            state(Matcher.of(FixedDepositState.AccountState.Pages.RefreshError::class), StateConfigurator)
            state(Matcher.of(FixedDepositState.AccountState.Pages.Reloading::class), DepositSummaryBinder)
            state(Matcher.of(FixedDepositState.AccountState.Pages.ReloadError::class), DetailsBinder)
        }
}
