/*
 * Registers the two actions the RefreshError page state reacts to: Load.Initial retries through
 * BalanceReadyHandler, and Empty settles through SavingsLoadedHandler.
 */
package app.fixeddeposit.state

import app.statemachine.StateMachine.GraphBuilder

internal object StateConfigurator :
    (GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshError>) -> Unit {
    override fun invoke(
        state: GraphBuilder<FixedDepositState, SavingsAction>.StateConfigBuilder<FixedDepositState.AccountState.Pages.RefreshError>
    ) {
        // Each handler gets this builder so it can call transitionTo within its scope.
        with(state) {
            on<SavingsAction.Load.Initial>(BalanceReadyHandler(this))
            on<SavingsAction.Empty>(SavingsLoadedHandler(this))
        }
    }
}
