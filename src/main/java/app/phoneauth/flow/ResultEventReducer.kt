/*
 * Handles a successful outcome in the ready startup state by moving to the waiting-dispatch state
 * with the event's initialDispInfo. The later dispatch states carry that value forward.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ResultEventReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.ReadyStartup>
) : (AuthState.StartupState.ReadyStartup, ScreenState.Outcome.Succeed) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.StartupState.ReadyStartup, succeed: ScreenState.Outcome.Succeed): StateMachine.Transition<AuthState> {
        return reducer.transitionToState(state, AuthState.DispatchState.WaitingDispatch(succeed.initialDispInfo))
    }
}
