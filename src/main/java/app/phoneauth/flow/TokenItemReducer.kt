package app.phoneauth.flow

import app.statemachine.h

class TokenItemReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.RemittanceLimit) -> Any {
    /**
     * This leads to WaitingCompletion, with trxId from the event and pinCode from the current
     * state.
     */
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, remittanceLimit: ScreenState.TrxState.RemittanceLimit): Any {
        return reducer.d(state, AuthState.CompletionState.WaitingCompletion(state.pinCode, remittanceLimit.trxId))
    }
}
