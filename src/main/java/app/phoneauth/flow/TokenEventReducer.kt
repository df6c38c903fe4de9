/*
 * Handles a pin-code Retry in the dispatch error state by loading again. TokenInitReducer
 * registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class TokenEventReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.ErrorDispatch>
) : (AuthState.DispatchState.ErrorDispatch, ScreenState.PinCodeState.PinCodeInput.Retry) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.ErrorDispatch, retry: ScreenState.PinCodeState.PinCodeInput.Retry): StateMachine.Transition<AuthState> {
        // The new pin code comes from the Retry event, and initialDispInfo is kept from the error
        // state.
        return reducer.transitionToState(state, AuthState.DispatchState.LoadingDispatch(retry.pinCode, state.initialDispInfo))
    }
}
