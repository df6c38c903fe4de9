/*
 * Handles a LimitState Fail during LoadingCompletion by moving to ErrorCompletion, which holds the
 * event's throwable together with the pin code and transaction id.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class ExceptionPassHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) :
        (AuthState.CompletionState.LoadingCompletion, ScreenState.LimitState.Fail) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.LoadingCompletion, e: ScreenState.LimitState.Fail): StateMachine.Transition<AuthState> {
        // The throwable is stored whatever its type, with no type check like the one in
        // PhoneAuthErrorHandler.
        val exception = e.throwable
        return owner.transitionToState(s, AuthState.CompletionState.ErrorCompletion(exception, s.pinCode, s.trxId))
    }
}
