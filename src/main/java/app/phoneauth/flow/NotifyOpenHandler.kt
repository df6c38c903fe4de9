/*
 * Handles an Aborted terminal event during LoadingCompletion by moving to NoneInput. This is the
 * same target NotifyHandler gives for LoadingExpiry, and the pin code and transaction id are kept.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class NotifyOpenHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) :
        (AuthState.CompletionState.LoadingCompletion, ScreenState.TerminalState.Aborted) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.LoadingCompletion, e: ScreenState.TerminalState.Aborted) =
        owner.transitionToState(s, AuthState.PhoneNumberState.PhoneInputState.NoneInput(s.pinCode, s.trxId))
}
