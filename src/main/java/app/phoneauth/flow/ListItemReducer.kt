package app.phoneauth.flow

import app.statemachine.h

class ListItemReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.SecurityPassword) -> Any {
    /**
     * trxId is taken from the event rather than the old state, while pinCode carries over.
     */
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, securityPassword: ScreenState.TrxState.SecurityPassword): Any {
        return reducer.d(state, AuthState.PinState.WaitingPin(state.pinCode, securityPassword.trxId))
    }
}
