package app.phoneauth.flow

import app.statemachine.h

class ProfileEventReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState>
) : (AuthState.PhoneNumberState.PhoneListState, ScreenState.VerificationState.Skip) -> Any {
    /**
     * Skip from the phone list drops pinCode and trxId, because UnavailableState takes no
     * arguments.
     */
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState, skip: ScreenState.VerificationState.Skip): Any {
        return reducer.d(state, AuthState.PhoneNumberState.UnavailableState)
    }
}
