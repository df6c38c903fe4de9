/*
 * Registers FailureHandler for ThrowUnknownEvent on a configuration typed to the base
 * BradaRixState rather than one subtype. The handler gets this same builder.
 */
package app.bradarix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object StartInstaller : Function1<GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState>, Unit> {
    override fun invoke(state: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState>) {
        state.on(
            Matcher(SettingsEvent.ThrowUnknownEvent::class),
            FailureHandler(state)
        )
    }
}
