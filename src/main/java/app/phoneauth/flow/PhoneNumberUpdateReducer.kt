package app.phoneauth.flow

import app.statemachine.h
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberDetailFragment

class PhoneNumberUpdateReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList, ScreenState.VerificationState.PhoneNoListState.Succeed) -> Any {
    /**
     * The new state is built from the fresh list in succeed rather than the old one, while pinCode
     * and trxId carry over from the state.
     */
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList, succeed: ScreenState.VerificationState.PhoneNoListState.Succeed): Any {
        return reducer.d(state, UpdatePhoneNumberDetailFragment.createPhoneNumberState(
            succeed.phoneNoInfoList, state.pinCode, state.trxId
        ))
    }
}
