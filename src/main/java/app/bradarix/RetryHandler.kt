/*
 * Handles a LoadEvent in the UpdError state by passing the current UpdError object, unchanged, to
 * transitionTo. DismissHandler follows the same pattern for RefreshEvent.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class RetryHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdError>) : Function2<BradaRixState.WithStatuses.UpdError, SettingsEvent.LoadEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(updError: BradaRixState.WithStatuses.UpdError, loadEvent: SettingsEvent.LoadEvent): StateMachine.Transition<BradaRixState> = builder.transitionTo(updError)
}
