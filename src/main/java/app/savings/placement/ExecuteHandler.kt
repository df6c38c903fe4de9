/*
 * On an ExecuteEvent, moves the Waiting state to AddLoading for the same account. The amount
 * travels separately in the state machine's AddDeposit side effect.
 */
package app.savings.placement

import app.statemachine.StateMachine.GraphBuilder

/**
 * 預入処理の構築
 *
 */
class ExecuteHandler(
    private val scope: GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.PendingState.Waiting>
) {
    operator fun invoke(
        state: SavingsState.PendingState.Waiting,
        execute: PlacementEvent.PlacementStep.ExecuteEvent
    ) = with(scope) {
        state.transitionTo(SavingsState.PendingState.AddLoading(accountNo = state.accountNo))
    }
}
