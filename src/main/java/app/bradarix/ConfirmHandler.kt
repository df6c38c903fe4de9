/*
 * Answers a ToggleEvent in the Success state by passing the unchanged Success object to
 * transitionTo. CancelInstaller creates it with the builder it registers on.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class ConfirmHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.Success>) : Function2<BradaRixState.WithStatuses.Success, SettingsEvent.ToggleEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(success: BradaRixState.WithStatuses.Success, toggleEvent: SettingsEvent.ToggleEvent): StateMachine.Transition<BradaRixState> = builder.transitionTo(success)
}
