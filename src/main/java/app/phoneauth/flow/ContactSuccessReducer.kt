package app.phoneauth.flow

import app.statemachine.h

class ContactSuccessReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish) -> Any {
    /**
     * Finish differs from Skip only in its target, ReloadingPhoneList instead of
     * RefreshingPhoneList, and all three fields carry over.
     */
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, finish: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish): Any {
        return reducer.d(state, AuthState.PhoneNumberState.PhoneListState.ReloadingPhoneList(state.phoneNoInfoList, state.pinCode, state.trxId))
    }
}
