/*
 * Configures the Incomplete state for two fetch events: Loading leads to Reloading, and Starting
 * leads to Refreshing. Both targets receive the same three values read from the current Incomplete
 * state, so the security settings, auth flag and service list survive the refetch.
 */
package app.auth.state

import app.statemachine.StateMachine.GraphBuilder

internal object FetchStateRegistrar : (GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Incomplete>) -> Unit {
    override fun invoke(state: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Incomplete>) {
        with(state) {
            on<SettingsState.Loading> {
                transitionTo(
                    ServiceAuthState.Reloading(
                        securitySettings,
                        doneResonaAuth,
                        availableServices
                    )
                )
            }
            on<SettingsState.Starting> {
                transitionTo(
                    ServiceAuthState.Refreshing(
                        securitySettings,
                        doneResonaAuth,
                        availableServices
                    )
                )
            }
        }
    }
}
