package app.phoneauth.flow

import app.statemachine.h

class TokenEventReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.ErrorDispatch>
) : (AuthState.DispatchState.ErrorDispatch, ScreenState.PinCodeState.PinCodeInput.Retry) -> Any {
    /**
     * Retry takes isSms from the event rather than the failed state, and trxId carries over.
     */
    override fun invoke(state: AuthState.DispatchState.ErrorDispatch, retry: ScreenState.PinCodeState.PinCodeInput.Retry): Any {
        return reducer.d(state, AuthState.DispatchState.LoadingDispatch(retry.isSms, state.trxId))
    }
}
