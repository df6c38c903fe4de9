package app.phoneauth.flow

import app.statemachine.StateMachine

object ProfileInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<*>) -> Unit {
    /**
     * The star-projected parameter lets this apply whatever the current state type is.
     */
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<*>) {
        state.on(StateMachine.Matcher.of(ScreenState.OutcomeState.LoadingState.Idle::class), PhoneCancelHandler(state))
    }
}
