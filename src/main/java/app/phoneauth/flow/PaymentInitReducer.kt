package app.phoneauth.flow

import app.statemachine.h

object PaymentInitReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.CompleteErrorState>) -> Unit {
    /**
     * From CompleteErrorState, Resend goes to ResetHandler and Skip goes to ContractEventReducer.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.CompleteErrorState>) {
        state.c(h.f_2(ScreenState.VerificationState.Resend::class), ResetHandler(state))
        state.c(h.f_2(ScreenState.VerificationState.Skip::class), ContractEventReducer(state))
    }
}
