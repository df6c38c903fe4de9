package app.phoneauth.flow

import app.statemachine.h

object ContactInitReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>) -> Unit {
    /**
     * The three list events lead to Refreshing, Reloading or Loading, and each keeps
     * phoneNoInfoList, pinCode and trxId unchanged.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>) {
        state.c(h.f_2(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip::class), ContactEventReducer(state))

        state.c(h.f_2(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish::class), ContactSuccessReducer(state))

        state.c(h.f_2(ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load::class), ContactDetailReducer(state))
    }
}
