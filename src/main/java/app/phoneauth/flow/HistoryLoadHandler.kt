/*
 * Handles a LimitInput Load while in WaitingCompletion by moving to LoadingCompletion with the
 * same pin code and transaction id. From there the LoadingCompletion handlers, such as
 * ExceptionPassHandler and PaymentOpenHandler, choose the next step.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class HistoryLoadHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.WaitingCompletion>) :
        (AuthState.CompletionState.WaitingCompletion, ScreenState.LimitState.LimitInput.Load) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.WaitingCompletion, e: ScreenState.LimitState.LimitInput.Load): StateMachine.Transition<AuthState> {
        return owner.transitionToState(s, AuthState.CompletionState.LoadingCompletion(s.pinCode, s.trxId))
    }
}
