/*
 * On a FailEvent in the Stopped state, this wraps the event's throwable in a new Error state and
 * passes it, with the current state, to transitionToState. ResultInstaller registers it next to
 * SubmitHandler.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class FailureHandler2(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Stopped>) : Function2<BradaRixState.Stopped, SettingsEvent.FailEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(stopped: BradaRixState.Stopped, failEvent: SettingsEvent.FailEvent): StateMachine.Transition<BradaRixState> {
        return builder.transitionToState(stopped, BradaRixState.Error(failEvent.throwable))
    }
}
