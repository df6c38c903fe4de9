package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the load event in the idle startup state.
 * Moves on to the ready startup state.
 */
internal class ResetOnCompletionHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.IdleStartup>
) : (AuthState.StartupState.IdleStartup, ScreenState.Outcome.Loading.Load) -> Transition<AuthState> {
    
    /**
     * Transitions to the ready startup state.
     * @param state Current idle auth state
     * @param action Load event
     */
    override fun invoke(
        state: AuthState.StartupState.IdleStartup,
        action: ScreenState.Outcome.Loading.Load
    ): Transition<AuthState> {
        // ReadyStartup is a singleton with no fields, so nothing from the idle state is carried
        // over and the Load event's contents are ignored.
        return scope.transitionToState(state, AuthState.StartupState.ReadyStartup)
    }
}
