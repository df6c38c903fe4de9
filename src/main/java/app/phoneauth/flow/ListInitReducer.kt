/*
 * Configures the idle startup state with one handler. A loading Load outcome event is passed to
 * ResetOnCompletionHandler, which is built around the same config builder.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object ListInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.IdleStartup>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.IdleStartup>) {
        state.on(StateMachine.Matcher.of(ScreenState.Outcome.Loading.Load::class), ResetOnCompletionHandler(state))
    }
}
