package app.phoneauth.flow

import app.statemachine.h

class ItemErrorReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.PinCodeState.Fail) -> Any {
    /**
     * The throwable is kept together with trxId, so a later Retry reloads the same transaction.
     */
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, fail: ScreenState.PinCodeState.Fail): Any {
        return reducer.d(state, AuthState.DispatchState.ErrorDispatch(fail.throwable, state.trxId))
    }
}
