package app.phoneauth.flow

import app.statemachine.h

object DetailInitReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>) -> Unit {
    /**
     * Only Cancel from the phone-number list request is paired with ErrorInput here.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>) {
        state.c(h.f_2(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel::class), AccountEventReducer(state))
    }
}
