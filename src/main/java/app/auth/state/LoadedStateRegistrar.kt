/*
 * Configures the NotExistSecSettings failure state so that a Hidden event moves to Incomplete with
 * doneResonaAuth and availableServices. The stored throwable is not carried into the new state.
 */
package app.auth.state

import app.statemachine.StateMachine.GraphBuilder

internal object LoadedStateRegistrar : (GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Failed.NotExistSecSettings>) -> Unit {
    override fun invoke(state: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Failed.NotExistSecSettings>) {
        with(state) {
            on<SettingsState.Hidden> {
                transitionTo(
                    ServiceAuthState.Incomplete(
                        doneResonaAuth,
                        availableServices
                    )
                )
            }
        }
    }
}
