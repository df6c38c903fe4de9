/*
 * Configures the Initial state so that an Idle event moves the machine to ServiceAuthState.Idle,
 * the only event handled here for Initial.
 */
package app.auth.state

import app.statemachine.StateMachine.GraphBuilder

internal object DoneStateRegistrar : (GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Initial>) -> Unit {
    override fun invoke(state: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Initial>) {
        with(state) {
            on<SettingsState.Idle> {
                transitionTo(ServiceAuthState.Idle)
            }
        }
    }
}
