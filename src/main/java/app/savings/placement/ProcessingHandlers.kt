package app.savings.placement

import app.statemachine.StateMachine

object ProcessingHandlers {

    /**
     * AddLoading leaves only through SucceedEvent or FailEvent; both handlers share this builder
     * as scope.
     */
    fun attach(state: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.AddLoading>) {
        state.on(matcher<PlacementEvent.PlacementStep.SucceedEvent>(), CardSucceededHandler(state)::handle)
        state.on(matcher<PlacementEvent.PlacementStep.FailEvent>(), CardFailedHandler(state)::handle)
    }
}
