package app.phoneauth.flow

import app.statemachine.h

object SessionInitReducer : (h.e_2<AuthState, ScreenState>.a_2<*>) -> Unit {
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<*>) {
        // Success and failure of the phone-number list each get their own handler.
        state.c(h.f_2(ScreenState.VerificationState.PhoneNoListState.Succeed::class), UpdateHandler(state))
        state.c(h.f_2(ScreenState.VerificationState.PhoneNoListState.Fail::class), ErrorHandler(state))
    }
}
