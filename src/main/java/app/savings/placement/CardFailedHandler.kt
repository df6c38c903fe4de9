/*
 * Handles failure in AddLoading by moving to AddError with the event's throwable, keeping
 * accountNo so ResultHandler can return to Waiting.
 */
package app.savings.placement

import app.statemachine.StateMachine

class CardFailedHandler(
    private val scope: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.AddLoading>,
) {

    fun handle(state: SavingsState.PendingState.AddLoading, event: PlacementEvent.PlacementStep.FailEvent) =
        scope.transitionToState(state, SavingsState.PendingState.AddError(event.throwable, state.accountNo))
}
