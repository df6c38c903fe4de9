package app.phoneauth.flow

import app.statemachine.h

class NestedItemReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.PhoneAuth) -> Any {
    /**
     * PhoneAuth enters phone input at NoneInput, using the event's trxId and the kept pinCode.
     */
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, phoneAuth: ScreenState.TrxState.PhoneAuth): Any {
        return reducer.d(state, AuthState.PhoneNumberState.PhoneInputState.NoneInput(state.pinCode, phoneAuth.trxId))
    }
}
