/*
 * Handles a RefreshEvent in the UpdError state by passing the same UpdError object to
 * transitionTo. Its throwable and status list are not rebuilt.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class DismissHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdError>) : Function2<BradaRixState.WithStatuses.UpdError, SettingsEvent.RefreshEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(updError: BradaRixState.WithStatuses.UpdError, refreshEvent: SettingsEvent.RefreshEvent): StateMachine.Transition<BradaRixState> = builder.transitionTo(updError)
}
