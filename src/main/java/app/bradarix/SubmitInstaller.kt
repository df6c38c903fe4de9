/*
 * Registers StartHandler for ResetEvent on the Idle configuration. A reset from Idle therefore
 * leads to Stopped, whose events ResultInstaller handles.
 */
package app.bradarix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object SubmitInstaller : Function1<GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Idle>, Unit> {
    override fun invoke(state: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Idle>) {
        state.on(
            Matcher(SettingsEvent.ResetEvent::class),
            StartHandler(state)
        )
    }
}
