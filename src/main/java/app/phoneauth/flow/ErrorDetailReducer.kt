package app.phoneauth.flow

import app.statemachine.h

class ErrorDetailReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.WaitingDispatch>
) : (AuthState.DispatchState.WaitingDispatch, ScreenState.PinCodeState.PinCodeInput.Load) -> Any {
    /**
     * isSms comes from the Load event rather than the waiting state, while trxId is kept from the
     * state.
     */
    override fun invoke(state: AuthState.DispatchState.WaitingDispatch, load: ScreenState.PinCodeState.PinCodeInput.Load): Any {
        return reducer.d(state, AuthState.DispatchState.LoadingDispatch(load.isSms, state.trxId))
    }
}
