/*
 * Registers ResultHandler for UpdateStatusEvent on a configuration typed to WithStatuses, rather
 * than on one subtype. The handler gets the same builder it is registered on.
 */
package app.bradarix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object ConfirmInstaller : Function1<GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses>, Unit> {
    override fun invoke(state: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses>) {
        state.on(
            Matcher(SettingsEvent.UpdateStatusEvent::class),
            ResultHandler(state)
        )
    }
}
