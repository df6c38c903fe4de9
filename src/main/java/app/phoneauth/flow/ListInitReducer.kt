package app.phoneauth.flow

import app.statemachine.StateMachine

object ListInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<*>) -> Unit {
    /**
     * The star projection allows use from any state, and Load pairs with ResetOnCompletionHandler.
     */
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<*>) {
        state.on(StateMachine.Matcher.of(ScreenState.OutcomeState.LoadingState.Load::class), ResetOnCompletionHandler(state))
    }
}
