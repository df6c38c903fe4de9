package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Registers a single event for Completion.Waiting, the LimitInput AuthCode.Load event.
 */
internal object HistoryStateInit : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Waiting>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Waiting>
    ) = stateConfig.run {
        on<AuthEvent.LimitInput.AuthCode.Load>(HistoryLoadHandler(stateConfig))
        }
}
