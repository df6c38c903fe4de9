/*
 * Configures the Error state of the settings graph.
 */
package app.bradarix

import app.statemachine.StateMachine

object SettingsTransition :
    (StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Error>) -> Unit {

    override fun invoke(
        config: StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Error>
    ) {
        with(config) {
            // A RefreshEvent received in Error moves the machine to Stopped, which ResultInstaller
            // configures.
            on<SettingsEvent.RefreshEvent> {
                transitionToState(this, BradaRixState.Stopped)
            }
        }
    }
}
