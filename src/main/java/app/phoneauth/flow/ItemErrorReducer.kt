/*
 * Handles a pin-code Fail while dispatch is loading by moving to the dispatch error state.
 * ContentInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ItemErrorReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.PinCodeState.Fail) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, fail: ScreenState.PinCodeState.Fail): StateMachine.Transition<AuthState> {
        // Keeps the failure's throwable and initialDispInfo but not the pin code;
        // TokenEventReducer takes a new one from the Retry event instead.
        return reducer.transitionToState(state, AuthState.DispatchState.ErrorDispatch(fail.throwable, state.initialDispInfo))
    }
}
