/*
 * Turns a Cancel event received in the error-input state into a transition to the loading-input
 * state. DetailInitReducer registers it on that state's config builder.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class AccountEventReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>
) : (AuthState.PhoneNumberState.PhoneInputState.ErrorInput, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.PhoneInputState.ErrorInput, cancel: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel): StateMachine.Transition<AuthState> {
        // The error held by ErrorInput is not carried over; only pinCode and trxId are.
        return reducer.transitionToState(state, AuthState.PhoneNumberState.PhoneInputState.LoadingInput(state.pinCode, state.trxId))
    }
}
