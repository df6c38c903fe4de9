/*
 * Handles Dismiss in the dispatch error state by going back to waiting dispatch. The throwable is
 * dropped and only initialDispInfo is kept. TokenInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class TokenCompletedReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.ErrorDispatch>
) : (AuthState.DispatchState.ErrorDispatch, ScreenState.Dismiss) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.ErrorDispatch, dismiss: ScreenState.Dismiss): StateMachine.Transition<AuthState> {
        return reducer.transitionToState(state, AuthState.DispatchState.WaitingDispatch(state.initialDispInfo))
    }
}
