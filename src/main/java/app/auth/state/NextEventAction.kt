/*
 * Builds the transition taken when a Saving event reaches a Success state: the machine moves to
 * Toggling with that state's settings, auth flag and services.
 */
package app.auth.state

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class NextEventAction(
    private val builder: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Success>
) : Function2<ServiceAuthState.Success, SettingsState.Saving, StateMachine.Transition<ServiceAuthState>> {
    /**
     * transitionTo is resolved through the builder receiver, which is why the body runs inside
     * with(builder).
     */
    override fun invoke(state: ServiceAuthState.Success, event: SettingsState.Saving) = with(builder) {
        state.transitionTo(
            ServiceAuthState.Toggling(
                state.securitySettings,
                state.doneResonaAuth,
                state.availableServices
            )
        )
    }
}
