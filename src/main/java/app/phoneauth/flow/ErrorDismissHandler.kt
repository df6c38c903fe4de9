/*
 * Handles an Initial event during LoadingExpiry by ending the flow in ClosedState. ClosedState is
 * used as an object value, so the pin code and transaction id are dropped.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class ErrorDismissHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, ScreenState.Initial) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, e: ScreenState.Initial) =
        owner.transitionToState(s, AuthState.ClosedState)
}
