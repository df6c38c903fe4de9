/*
 * Turns an UpdateFailEvent received while loading into a new UpdError. The UpdError takes the
 * event's throwable and the status list already held by the UpdLoading state, so those statuses
 * carry through the failure. ErrorInstaller registers this handler.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class ErrorHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdLoading>) : Function2<BradaRixState.WithStatuses.UpdLoading, SettingsEvent.UpdateFailEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(updLoading: BradaRixState.WithStatuses.UpdLoading, updateFailEvent: SettingsEvent.UpdateFailEvent): StateMachine.Transition<BradaRixState> = builder.transitionToState(updLoading, BradaRixState.WithStatuses.UpdError(updateFailEvent.throwable, updLoading.statusList))
}
