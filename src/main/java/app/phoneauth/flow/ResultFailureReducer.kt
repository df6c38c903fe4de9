package app.phoneauth.flow

import app.statemachine.h

class ResultFailureReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.StartupState.ReadyStartup>
) : (AuthState.StartupState.ReadyStartup, ScreenState.OutcomeState.Fail) -> Any {
    /**
     * Both the error and the original dispatch info are kept in the failed state.
     */
    override fun invoke(state: AuthState.StartupState.ReadyStartup, fail: ScreenState.OutcomeState.Fail): Any {
        return reducer.d(state, AuthState.StartupState.FailedStartup(fail.throwable, fail.originDisp))
    }
}
