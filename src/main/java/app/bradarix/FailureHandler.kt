/*
 * Maps an unexpected failure event from any state to an Unknown state that carries the event's
 * throwable, using the given state config builder.
 */
package app.bradarix

import app.statemachine.StateMachine

class FailureHandler(
    private val scope: StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState>
) : ((BradaRixState, SettingsEvent.ThrowUnknownEvent) -> StateMachine.Transition<BradaRixState>) {
    override fun invoke(state: BradaRixState, event: SettingsEvent.ThrowUnknownEvent) = scope.transitionToState(
        state, BradaRixState.Unknown(event.throwable)
    )
}
