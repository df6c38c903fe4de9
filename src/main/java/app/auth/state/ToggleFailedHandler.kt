package app.auth.state

import app.statemachine.StateMachine

/**
 * A failed save keeps the settings shown before the toggle, as ExitSecSettings; Finishing then
 * returns to Success (MenuHandler).
 */
internal class ToggleFailedHandler(
    private val builder: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Toggling>
) : Function2<ServiceAuthState.Toggling, SettingsState.FailToggle, StateMachine.Transition<ServiceAuthState>> {
    override fun invoke(state: ServiceAuthState.Toggling, event: SettingsState.FailToggle) =
        builder.transitionToState(
            state,
            ServiceAuthState.Failed.ExitSecSettings(event.throwable, state.securitySettings, state.doneResonaAuth, state.availableServices)
        )
}
