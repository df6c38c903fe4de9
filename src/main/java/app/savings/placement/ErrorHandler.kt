/*
 * Configures AddError so an EmptyEvent is handled by ResultHandler, which leads back to Waiting.
 */
package app.savings.placement

import app.statemachine.StateMachine

object ErrorHandler {

    fun attach(state: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.AddError>) {
        state.on(StateMachine.Matcher.of(PlacementEvent.EmptyEvent::class), ResultHandler(state)::handle)
    }
}
