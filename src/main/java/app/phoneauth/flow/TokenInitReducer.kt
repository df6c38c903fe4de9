/*
 * Configures the dispatch error state with two exits. Retry reloads with a new pin code, and
 * Dismiss returns to waiting dispatch.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object TokenInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.ErrorDispatch>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.ErrorDispatch>) {
        state.on(StateMachine.Matcher.of(ScreenState.PinCodeState.PinCodeInput.Retry::class), TokenEventReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.Dismiss::class), TokenCompletedReducer(state))
    }
}
