package app.phoneauth.flow

import app.statemachine.h

object TokenInitReducer : (h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.ErrorDispatch>) -> Unit {
    /**
     * From ErrorDispatch, Retry reloads with a new isSms and Dismiss returns to waiting.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.ErrorDispatch>) {
        state.c(h.f_2(ScreenState.PinCodeState.PinCodeInput.Retry::class), TokenEventReducer(state))

        state.c(h.f_2(ScreenState.Dismiss::class), TokenCompletedReducer(state))
    }
}
