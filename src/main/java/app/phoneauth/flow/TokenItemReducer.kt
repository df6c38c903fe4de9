/*
 * Handles a RemittanceLimit event while dispatch is loading by moving to the waiting-completion
 * state. ContentInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class TokenItemReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.RemittanceLimit) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, remittanceLimit: ScreenState.TrxState.RemittanceLimit): StateMachine.Transition<AuthState> {
        // The pin code comes from the loading state, and the trxId comes from the event.
        return reducer.transitionToState(state, AuthState.CompletionState.WaitingCompletion(state.pinCode, remittanceLimit.trxId))
    }
}
