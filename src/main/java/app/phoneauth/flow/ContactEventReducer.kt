package app.phoneauth.flow

import app.statemachine.h

class ContactEventReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip) -> Any {
    /**
     * Skip keeps the existing list, pinCode and trxId, and PhoneNumberUpdateReducer later swaps in
     * a new list from Succeed.
     */
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, skip: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip): Any {
        return reducer.d(state, AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList(state.phoneNoInfoList, state.pinCode, state.trxId))
    }
}
