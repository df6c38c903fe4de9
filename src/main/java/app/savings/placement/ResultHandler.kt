/*
 * Handles EmptyEvent in AddError by returning to Waiting for the same accountNo, dropping the
 * stored throwable so the flow can run again.
 */
package app.savings.placement

import app.statemachine.StateMachine

class ResultHandler(
    private val scope: StateMachine.GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.AddError>,
) {
    fun handle(state: SavingsState.PendingState.AddError, event: PlacementEvent.EmptyEvent) =
        scope.transitionToState(state, SavingsState.PendingState.Waiting(state.accountNo))
}
