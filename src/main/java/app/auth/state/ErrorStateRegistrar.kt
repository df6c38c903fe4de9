/*
 * Registers, for any ServiceAuthState, a handler that moves to ServiceAuthState.Unknown on a
 * ThrowUnknown event and keeps the event's throwable inside the new state.
 */
package app.auth.state

import app.statemachine.StateMachine.GraphBuilder

internal object ErrorStateRegistrar : (GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState>) -> Unit {
    override fun invoke(state: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState>) {
        with(state) {
            on<SettingsState.ThrowUnknown> { (throwable) ->
                transitionTo(ServiceAuthState.Unknown(throwable))
            }
        }
    }
}
