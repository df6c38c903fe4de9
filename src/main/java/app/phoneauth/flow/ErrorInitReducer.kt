package app.phoneauth.flow

import app.statemachine.h

object ErrorInitReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.WaitingDispatch>) -> Unit {
    /**
     * In this setup, WaitingDispatch is paired only with PinCodeInput.Load.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.WaitingDispatch>) {
        state.c(h.f_2(ScreenState.PinCodeState.PinCodeInput.Load::class), ErrorDetailReducer(state))
    }
}
