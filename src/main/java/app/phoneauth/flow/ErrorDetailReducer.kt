/*
 * Handles a pin-code Load event while dispatch is waiting by starting the dispatch load.
 * ErrorInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ErrorDetailReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.WaitingDispatch>
) : (AuthState.DispatchState.WaitingDispatch, ScreenState.PinCodeState.PinCodeInput.Load) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.WaitingDispatch, load: ScreenState.PinCodeState.PinCodeInput.Load): StateMachine.Transition<AuthState> {
        // The pin code comes from the event rather than the state, while initialDispInfo is
        // carried over from the waiting state.
        return reducer.transitionToState(state, AuthState.DispatchState.LoadingDispatch(load.pinCode, state.initialDispInfo))
    }
}
