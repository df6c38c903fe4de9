package app.phoneauth.flow

import app.statemachine.h

object ListInitReducer : (h.e_2<AuthState, ScreenState>.a_2<*>) -> Unit {
    /**
     * The star projection allows use from any state, and Load pairs with ResetOnCompletionHandler.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<*>) {
        state.c(h.f_2(ScreenState.OutcomeState.LoadingState.Load::class), ResetOnCompletionHandler(state))
    }
}
