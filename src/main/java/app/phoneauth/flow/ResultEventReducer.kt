package app.phoneauth.flow

import app.statemachine.h

class ResultEventReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.StartupState.ReadyStartup>
) : (AuthState.StartupState.ReadyStartup, ScreenState.OutcomeState.Succeed) -> Any {
    /**
     * The new WaitingDispatch is seeded only from initialDispInfo, and nothing from ReadyStartup
     * carries over.
     */
    override fun invoke(state: AuthState.StartupState.ReadyStartup, succeed: ScreenState.OutcomeState.Succeed): Any {
        return reducer.d(state, AuthState.DispatchState.WaitingDispatch(succeed.initialDispInfo))
    }
}
