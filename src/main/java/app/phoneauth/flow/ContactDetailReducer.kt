package app.phoneauth.flow

import app.statemachine.h

class ContactDetailReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load) -> Any {
    /**
     * A verify-input Load moves to LoadingPhoneList with the same list, pinCode and trxId, so
     * nothing is lost while loading.
     */
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, load: ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load): Any {
        return reducer.d(state, AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList(state.phoneNoInfoList, state.pinCode, state.trxId))
    }
}
