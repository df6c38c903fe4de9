/*
 * Handles an Initial event in the ready startup state by closing the flow, as ItemSuccessReducer
 * does during dispatch loading.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ResultSuccessReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.ReadyStartup>
) : (AuthState.StartupState.ReadyStartup, ScreenState.Initial) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.StartupState.ReadyStartup, initial: ScreenState.Initial): StateMachine.Transition<AuthState> {
        return reducer.transitionToState(state, AuthState.ClosedState)
    }
}
