package app.phoneauth.flow

import app.statemachine.h

object ProfileInitReducer : (h.e_2<AuthState, ScreenState>.a_2<*>) -> Unit {
    /**
     * The star-projected parameter lets this apply whatever the current state type is.
     */
    override fun invoke(state: h.e_2<AuthState, ScreenState>.a_2<*>) {
        state.c(h.f_2(ScreenState.OutcomeState.LoadingState.Idle::class), PhoneCancelHandler(state))
    }
}
