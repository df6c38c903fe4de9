/*
 * On a ResetEvent in the Idle state, this passes the current Idle value and the Stopped value to
 * transitionToState. SubmitInstaller registers it for Idle.
 */
package app.bradarix

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class StartHandler(private val builder: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Idle>) : Function2<BradaRixState.Idle, SettingsEvent.ResetEvent, StateMachine.Transition<BradaRixState>> {
    override fun invoke(idle: BradaRixState.Idle, resetEvent: SettingsEvent.ResetEvent): StateMachine.Transition<BradaRixState> = builder.transitionToState(idle, BradaRixState.Stopped)
}
