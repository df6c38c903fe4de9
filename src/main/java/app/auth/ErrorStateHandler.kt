/*
 * Turns an AuthEvent.UnknownThrown into a transition to AuthState.Unknown that keeps the event's
 * throwable and passes on the current state's left value unchanged.
 */
package app.auth

import app.statemachine.StateMachine

internal class ErrorStateHandler(
    private val handlerScope: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateConfigBuilder<AuthState>
) : (AuthState, AuthEvent.UnknownThrown) -> StateMachine.Transition<AuthState> {

    override fun invoke(state: AuthState, event: AuthEvent.UnknownThrown): StateMachine.Transition<AuthState> {
        return handlerScope.transitionToState(state, AuthState.Unknown(event.throwable, state.left))
    }
}
