/*
 * Registers the transition graph for the header store. Each HeaderState subtype is paired with one
 * config object, and a final registration on the base type HeaderState adds the shared
 * HeaderHandlers.
 */
package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder

internal object DepositStoreRegistrar : (GraphBuilder<HeaderState, DepositHeaderAction>) -> Unit {

    override fun invoke(graph: GraphBuilder<HeaderState, DepositHeaderAction>) {
        with(graph) {
            // Each subtype uses the config passed here, whatever that config's name suggests, so
            // check these pairings before editing a config.
            state<HeaderState.NoneState>(LoadStateConfig)
            state<HeaderState.LoadingState>(ProcessStateConfig)
            state<HeaderState.InfoState.SuccessState>(ItemStateConfig)
            state<HeaderState.InfoState.RefreshLoadingState>(ErrorStateConfig)
            state<HeaderState.InfoState.ReloadingState>(RetryStateConfig)
            state<HeaderState.InfoState.RefreshErrorState>(SaveStateConfig)
            state<HeaderState.InfoState.ReloadErrorState>(ConfirmStateConfig)
            state<HeaderState.ErrorState>(LoadUserHandler)
            // Applies to every state
            state<HeaderState>(HeaderHandlers)
        }
    }
}
