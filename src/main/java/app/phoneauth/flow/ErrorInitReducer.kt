/*
 * Configures the waiting-dispatch state so that a pin-code Load event is handled by
 * ErrorDetailReducer, which starts loading with the entered pin code.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object ErrorInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.WaitingDispatch>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.WaitingDispatch>) {
        state.on(StateMachine.Matcher.of(ScreenState.PinCodeState.PinCodeInput.Load::class), ErrorDetailReducer(state))
    }
}
