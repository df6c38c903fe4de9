package app.phoneauth.flow

import app.statemachine.StateMachine

object SessionInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<*>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<*>) {
        // Success and failure of the phone-number list each get their own handler.
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.Succeed::class), UpdateHandler(state))
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.Fail::class), ErrorHandler(state))
    }
}
