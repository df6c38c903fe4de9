package app.phoneauth.flow

import app.statemachine.h

object ProfileSelectReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState>) -> Unit {
    /**
     * Skip is the only event paired with PhoneListState here.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState>) {
        state.c(h.f_2(ScreenState.VerificationState.Skip::class), ProfileEventReducer(state))
    }
}
