/*
 * Handles a SecurityPassword event while dispatch is loading by moving to the waiting-pin state.
 * ContentInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ListItemReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.SecurityPassword) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, securityPassword: ScreenState.TrxState.SecurityPassword): StateMachine.Transition<AuthState> {
        // The pin code comes from the loading state, and the trxId comes from the event.
        return reducer.transitionToState(state, AuthState.PinState.WaitingPin(state.pinCode, securityPassword.trxId))
    }
}
