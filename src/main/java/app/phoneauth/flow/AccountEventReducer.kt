package app.phoneauth.flow

import app.statemachine.h

class AccountEventReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>
) : (AuthState.PhoneNumberState.PhoneInputState.ErrorInput, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel) -> Any {
    /**
     * Cancel moves back to LoadingInput and carries pinCode and trxId forward, so the same
     * transaction continues.
     */
    override fun invoke(state: AuthState.PhoneNumberState.PhoneInputState.ErrorInput, cancel: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel): Any {
        return reducer.d(state, AuthState.PhoneNumberState.PhoneInputState.LoadingInput(state.pinCode, state.trxId))
    }
}
