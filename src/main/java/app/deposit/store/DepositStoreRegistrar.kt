package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder

internal object DepositStoreRegistrar : (GraphBuilder<HeaderState, DepositHeaderAction>) -> Unit {

    override fun invoke(graph: GraphBuilder<HeaderState, DepositHeaderAction>) {
        with(graph) {
            // Each subtype gets its own config here. The last call, for the base HeaderState, adds
            // handlers shared by all states.
            state<HeaderState.NoneState>(LoadStateConfig)
            state<HeaderState.ProcessState>(ProcessStateConfig)
            state<HeaderState.Loaded.Item>(ItemStateConfig)
            state<HeaderState.Loaded.Error>(ErrorStateConfig)
            state<HeaderState.Loaded.Retry>(RetryStateConfig)
            state<HeaderState.Loaded.Save>(SaveStateConfig)
            state<HeaderState.Loaded.Confirm>(ConfirmStateConfig)
            state<HeaderState.ErrorState>(LoadUserHandler)
            // Applies to every state
            state<HeaderState>(HeaderHandlers)
        }
    }
}
