/*
 * Configures the Idle state with its three outcome events. Succeed leads to Success,
 * FailGetSecSettings to Failed.NotExistSecSettings, and FailOthers to Failed.ExitSecSettings. Each
 * handler destructures the event and copies its fields into the new state.
 */
package app.auth.state

import app.statemachine.StateMachine.GraphBuilder

internal object ServiceStateRegistrar : (GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Idle>) -> Unit {
    override fun invoke(state: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Idle>) {
        with(state) {
            // Destructuring is positional, so the first two components trade places on the way
            // through: the event yields the auth flag first, but Success takes the security
            // settings first. The Failed targets keep the event's order.
            on<SettingsState.Succeed> { (authCompleted, securitySettings, availableServices) ->
                transitionTo(
                    ServiceAuthState.Success(
                        securitySettings,
                        authCompleted,
                        availableServices
                    )
                )
            }

            on<SettingsState.FailGetSecSettings> { (throwable, authCompleted, availableServices) ->
                transitionTo(
                    ServiceAuthState.Failed.NotExistSecSettings(
                        throwable,
                        authCompleted,
                        availableServices
                    )
                )
            }
            on<SettingsState.FailOthers> { (throwable, securitySettings, authCompleted, availableServices) ->
                transitionTo(
                    ServiceAuthState.Failed.ExitSecSettings(
                        throwable,
                        securitySettings,
                        authCompleted,
                        availableServices
                    )
                )
            }
        }
    }
}
