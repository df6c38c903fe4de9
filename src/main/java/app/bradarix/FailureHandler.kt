package app.bradarix

import app.statemachine.StateMachine

class FailureHandler(
    private val scope: StateMachine.GraphBuilder<BradaRixState, SettingsEvent>.On<BradaRixState>
) : ((BradaRixState, SettingsEvent.ThrowUnknownEvent) -> Any) {
    /**
     * Moves from any state to Unknown, carrying the event's throwable.
     */
    override fun invoke(state: BradaRixState, event: SettingsEvent.ThrowUnknownEvent) = scope.`transitionTo`(
        state, BradaRixState.Unknown(event.throwable)
    )
}
