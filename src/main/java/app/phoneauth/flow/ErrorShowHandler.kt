/*
 * Handles an Initial event during LoadingCompletion by moving to ClosedState, which carries no pin
 * code or transaction id. It mirrors ErrorDismissHandler for LoadingExpiry.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class ErrorShowHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) :
        (AuthState.CompletionState.LoadingCompletion, ScreenState.Initial) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.LoadingCompletion, e: ScreenState.Initial) =
        owner.transitionToState(s, AuthState.ClosedState)
}
