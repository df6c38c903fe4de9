/*
 * Binds the four events of the Success state. The two toggle events share one NextEventAction, and
 * reload and refresh each carry securitySettings, doneResonaAuth and availableServices into the
 * next state.
 */
package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：成功の状態遷移をセットアップします。Saving and Updating toggle a security setting,
 * Loading reloads and Starting refreshes the settings top.
 */
internal object PushApi : (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Success>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Success>) {
        val toggle = NextEventAction(state)
        state.on(StateMachine.Matcher.of(SettingsState.Saving::class), toggle)
        // Updating runs the same toggle as Saving, with SettingsState.Saving passed in place of
        // the Updating event, so both take one path.
        state.on(StateMachine.Matcher.of(SettingsState.Updating::class)) { toggle(this, SettingsState.Saving) }
        state.on(StateMachine.Matcher.of(SettingsState.Loading::class)) {
            state.transitionToState(this, ServiceAuthState.Reloading(securitySettings, doneResonaAuth, availableServices))
        }
        state.on(StateMachine.Matcher.of(SettingsState.Starting::class)) {
            state.transitionToState(this, ServiceAuthState.Refreshing(securitySettings, doneResonaAuth, availableServices))
        }
    }
}
