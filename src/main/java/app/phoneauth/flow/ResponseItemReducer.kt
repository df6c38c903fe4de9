package app.phoneauth.flow

import app.statemachine.h

class ResponseItemReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.MainAddress) -> Any {
    /**
     * This follows the SecurityPassword case: pinCode is kept and trxId is replaced by the
     * event's.
     */
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, mainAddress: ScreenState.TrxState.MainAddress): Any {
        return reducer.d(state, AuthState.TransactionState.WaitingTransaction(state.pinCode, mainAddress.trxId))
    }
}
