/*
 * Handles a failed outcome in the ready startup state by moving to FailedStartup with the event's
 * throwable and request. From there, ProfileInitReducer leads back to ReadyStartup on an Idle
 * event.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ResultFailureReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.ReadyStartup>
) : (AuthState.StartupState.ReadyStartup, ScreenState.Outcome.Fail) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.StartupState.ReadyStartup, fail: ScreenState.Outcome.Fail): StateMachine.Transition<AuthState> {
        return reducer.transitionToState(state, AuthState.StartupState.FailedStartup(fail.throwable, fail.request))
    }
}
