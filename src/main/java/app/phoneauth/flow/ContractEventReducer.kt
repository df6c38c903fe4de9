package app.phoneauth.flow

import app.statemachine.h

class ContractEventReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.PhoneNumberState.CompleteErrorState>
) : (AuthState.PhoneNumberState.CompleteErrorState, ScreenState.VerificationState.Skip) -> Any {
    /**
     * Skip abandons the error state; nothing from it carries into UnavailableState.
     */
    override fun invoke(state: AuthState.PhoneNumberState.CompleteErrorState, skip: ScreenState.VerificationState.Skip): Any {
        return reducer.d(state, AuthState.PhoneNumberState.UnavailableState)
    }
}
