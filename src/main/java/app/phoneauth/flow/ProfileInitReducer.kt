/*
 * Configures the failed startup state so that a loading Idle event moves to ReadyStartup. The
 * throwable and request held by FailedStartup are not passed on.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object ProfileInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.FailedStartup>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.FailedStartup>) {
        state.on(StateMachine.Matcher.of(ScreenState.Outcome.Loading.Idle::class)) {
            state.transitionToState(this, AuthState.StartupState.ReadyStartup)
        }
    }
}
