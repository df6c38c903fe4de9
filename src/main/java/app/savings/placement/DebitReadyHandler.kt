/*
 * Configures Waiting so an ExecuteEvent goes to the invoke method of an ExecuteHandler bound to
 * this state's builder.
 */
package app.savings.placement

import app.statemachine.StateMachine

object DebitReadyHandler {

    fun attach(state: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.Waiting>) {
        state.on(StateMachine.Matcher.of(PlacementEvent.PlacementStep.ExecuteEvent::class), ExecuteHandler(state)::invoke)
    }
}
