/*
 * Registers, for any ServiceAuthState, a handler that turns a SetBiometrics event into a
 * transition to the state built by withDoneResonaAuth from the event's flag.
 */
package app.auth.state

import app.statemachine.StateMachine.GraphBuilder

internal object BooleanStateRegistrar : (GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState>) -> Unit {
    override fun invoke(state: GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState>) {
        with(state) {
            on<SettingsState.SetBiometrics> { (useBiometrics) ->
                transitionTo(withDoneResonaAuth(useBiometrics))
            }
        }
    }
}
