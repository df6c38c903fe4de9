/*
 * Sets up the Toggling state and hands each of its two events to a handler object built with this
 * same builder.
 */
package app.auth.state

import app.statemachine.StateMachine

internal object SessionStartHandler : (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Toggling>) -> Unit{
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Toggling>) {
        // SucceedUpdateSecuritySettings is handled by ToggleSucceedHandler and FailToggle by
        // ToggleFailedHandler.
        state.on(
          StateMachine.Matcher.of(SettingsState.SucceedUpdateSecuritySettings::class),
            ToggleSucceedHandler(state)
        )
        state.on(
            StateMachine.Matcher.of(SettingsState.FailToggle::class),
            ToggleFailedHandler(state)
        )
    }
}
