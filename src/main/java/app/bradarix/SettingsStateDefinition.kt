package app.bradarix

import app.statemachine.StateMachine

typealias StoppedSettingsBuilder =
    StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdError>

/**
 * In UpdError, RefreshEvent goes to DismissHandler and LoadEvent to RetryHandler, and both
 * handlers receive this config.
 */
object SettingsStateDefinition : (StoppedSettingsBuilder) -> Unit {

    override fun invoke(config: StoppedSettingsBuilder) {
        with(config) {
            on(SettingsEvent.RefreshEvent::class, DismissHandler(config))
            on(SettingsEvent.LoadEvent::class, RetryHandler(config))
        }
    }
}
