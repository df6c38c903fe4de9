/*
 * Configures AddLoading with its two outcomes: SucceedEvent goes to CardSucceededHandler and
 * FailEvent to CardFailedHandler, each bound to this state's builder.
 */
package app.savings.placement

import app.statemachine.StateMachine

object ProcessingHandlers {

    fun attach(state: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.AddLoading>) {
        state.on(StateMachine.Matcher.of(PlacementEvent.PlacementStep.SucceedEvent::class), CardSucceededHandler(state)::handle)
        state.on(StateMachine.Matcher.of(PlacementEvent.PlacementStep.FailEvent::class), CardFailedHandler(state)::handle)
    }
}
