/*
 * Gives the UpdLoading configuration two rules. A ToggleEvent goes to CancelHandler, which returns
 * the same state. An UpdateFailEvent goes to ErrorHandler, which builds an UpdError. Both handlers
 * share this builder.
 */
package app.bradarix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object ErrorInstaller : Function1<GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdLoading>, Unit> {
    override fun invoke(state: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.WithStatuses.UpdLoading>) {
        state.on(
            Matcher(SettingsEvent.ToggleEvent::class),
            CancelHandler(state)
        )
        state.on(
            Matcher(SettingsEvent.UpdateFailEvent::class),
            ErrorHandler(state)
        )
    }
}
