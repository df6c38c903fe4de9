package app.phoneauth.flow

import app.statemachine.h

class ItemSuccessReducer(
    private val reducer: h.e_2<AuthState, ScreenState>.a_2<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.Initial) -> Any {
    /**
     * An Initial event while a dispatch is loading closes the flow, and the loading data is
     * dropped.
     */
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, initial: ScreenState.Initial): Any {
        return reducer.d(state, AuthState.ClosedState)
    }
}
