package app.phoneauth.flow

import app.statemachine.h

class TokenCompletedReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.ErrorDispatch>
) : (AuthState.DispatchState.ErrorDispatch, ScreenState.Dismiss) -> Any {
    /**
     * Dismiss returns to WaitingDispatch and keeps trxId, while the stored throwable is dropped.
     */
    override fun invoke(state: AuthState.DispatchState.ErrorDispatch, dismiss: ScreenState.Dismiss): Any {
        return reducer.d(state, AuthState.DispatchState.WaitingDispatch(state.trxId))
    }
}
