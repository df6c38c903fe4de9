package app.phoneauth.flow

import app.statemachine.StateMachine

internal class ExceptionPassHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Loading>) :
        (AuthState.Completion.Loading, AuthEvent.LimitInput.Fail) -> StateMachine.TransitionTo<AuthState> {
    override fun invoke(s: AuthState.Completion.Loading, e: AuthEvent.LimitInput.Fail): StateMachine.TransitionTo<AuthState> {
        val exception = e.throwable
        // Any throwable is accepted unchecked and stored as-is in Completion.Error with pin code
        // and transaction id.
        return owner.transitionToState(s, AuthState.Completion.Error(exception, s.pinCode, s.trxId))
    }
}
