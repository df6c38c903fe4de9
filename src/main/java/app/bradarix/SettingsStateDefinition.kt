/*
 * Configures the UpdError state of the settings graph, registered for that state by
 * SettingsStateGraph.
 */
package app.bradarix

import app.statemachine.StateMachine

typealias StoppedSettingsBuilder =
    StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdError>

object SettingsStateDefinition : (StoppedSettingsBuilder) -> Unit {

    override fun invoke(config: StoppedSettingsBuilder) {
        with(config) {
            // RefreshEvent goes to DismissHandler and LoadEvent to RetryHandler, both built from
            // this config.
            on(StateMachine.Matcher(SettingsEvent.RefreshEvent::class), DismissHandler(config))
            on(StateMachine.Matcher(SettingsEvent.LoadEvent::class), RetryHandler(config))
        }
    }
}
