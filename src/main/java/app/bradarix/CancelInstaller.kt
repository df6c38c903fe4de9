/*
 * Configures the Success state so that a ToggleEvent goes to a ConfirmHandler, which returns the
 * current Success value. The handler is built on the same builder it is registered on.
 */
package app.bradarix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object CancelInstaller : Function1<GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.Success>, Unit> {
    override fun invoke(state: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.Success>) {
        state.on(
            Matcher(SettingsEvent.ToggleEvent::class),
            ConfirmHandler(state)
        )
    }
}
