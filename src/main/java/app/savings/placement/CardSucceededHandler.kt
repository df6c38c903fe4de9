/*
 * Handles success in AddLoading by moving to AddComplete, copying the state's accountNo and the
 * event's isExecuted flag into it.
 */
package app.savings.placement

import app.statemachine.StateMachine

class CardSucceededHandler(
    private val scope: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.AddLoading>,
) {

    fun handle(state: SavingsState.PendingState.AddLoading, event: PlacementEvent.PlacementStep.SucceedEvent) =
        scope.transitionToState(state, SavingsState.PendingState.AddComplete(state.accountNo, event.isExecuted))
}
