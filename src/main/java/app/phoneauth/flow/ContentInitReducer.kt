package app.phoneauth.flow

import app.statemachine.h

object ContentInitReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>) -> Unit {
    /**
     * The four TrxState events each lead to a different next state, Initial closes the flow, and
     * PinCodeState.Fail moves to ErrorDispatch.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>) {
        state.c(h.f_2(ScreenState.TrxState.SecurityPassword::class), ListItemReducer(state))

        state.c(h.f_2(ScreenState.TrxState.MainAddress::class), ResponseItemReducer(state))

        state.c(h.f_2(ScreenState.TrxState.RemittanceLimit::class), TokenItemReducer(state))

        state.c(h.f_2(ScreenState.TrxState.PhoneAuth::class), NestedItemReducer(state))

        state.c(h.f_2(ScreenState.Initial::class), ItemSuccessReducer(state))

        state.c(h.f_2(ScreenState.PinCodeState.Fail::class), ItemErrorReducer(state))
    }
}
