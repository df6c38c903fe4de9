/*
 * On a SucceedEvent in the Stopped state, this builds a Success that carries the event's status
 * list. It passes that Success, with the current state, to transitionToState. ResultInstaller
 * registers it for Stopped.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class SubmitHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Stopped>) : Function2<BradaRixState.Stopped, SettingsEvent.SucceedEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(stopped: BradaRixState.Stopped, succeedEvent: SettingsEvent.SucceedEvent): StateMachine.Transition<BradaRixState> {
        return builder.transitionToState(stopped, BradaRixState.WithStatuses.Success(succeedEvent.statusList))
    }
}
