package app.auth.state

import app.statemachine.StateMachine

/**
 * A saved security setting brings Toggling back to Success with the settings read after the save.
 */
internal class ToggleSucceedHandler(
    private val builder: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Toggling>
) : Function2<ServiceAuthState.Toggling, SettingsState.SucceedUpdateSecuritySettings, StateMachine.Transition<ServiceAuthState>> {
    override fun invoke(state: ServiceAuthState.Toggling, event: SettingsState.SucceedUpdateSecuritySettings) =
        builder.transitionToState(state, ServiceAuthState.Success(event.securitySettings, state.doneResonaAuth, state.availableServices))
}
