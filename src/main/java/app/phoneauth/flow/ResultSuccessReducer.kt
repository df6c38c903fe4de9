package app.phoneauth.flow

import app.statemachine.h

class ResultSuccessReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.StartupState.ReadyStartup>
) : (AuthState.StartupState.ReadyStartup, ScreenState.Initial) -> Any {
    /**
     * An Initial event during startup moves straight to ClosedState.
     */
    override fun invoke(state: AuthState.StartupState.ReadyStartup, initial: ScreenState.Initial): Any {
        return reducer.d(state, AuthState.ClosedState)
    }
}
