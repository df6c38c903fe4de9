/*
 * Handles a ToggleEvent in the UpdLoading state by passing the same UpdLoading object to
 * transitionTo, so no new state is built. ErrorInstaller registers it for that state.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class CancelHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdLoading>) : Function2<BradaRixState.WithStatuses.UpdLoading, SettingsEvent.ToggleEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(updLoading: BradaRixState.WithStatuses.UpdLoading, toggleEvent: SettingsEvent.ToggleEvent): StateMachine.Transition<BradaRixState> = builder.transitionTo(updLoading)
}
