package app.phoneauth.flow

import app.statemachine.StateMachine

internal class HistoryLoadHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Waiting>) :
        (AuthState.Completion.Waiting, AuthEvent.LimitInput.AuthCode.Load) -> StateMachine.TransitionTo<AuthState> {
    override fun invoke(s: AuthState.Completion.Waiting, e: AuthEvent.LimitInput.AuthCode.Load): StateMachine.TransitionTo<AuthState> {
        // The LimitInput AuthCode.Load event moves Completion from Waiting to Loading, keeping pin
        // code and transaction id.
        return owner.transitionToState(s, AuthState.Completion.Loading(s.pinCode, s.trxId))
    }
}
