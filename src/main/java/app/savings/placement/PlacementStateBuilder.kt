/*
 * Configures the Idle state so that an InitEvent moves it to Waiting with the event's account
 * number; Idle reacts to no other event here.
 */
package app.savings.placement

import app.statemachine.StateMachine.GraphBuilder

/**
 * 預入処理の構築
 *
 */
object PlacementStateBuilder : (GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.Idle>) -> Unit {
    override fun invoke(state: GraphBuilder<SavingsState, PlacementEvent>.StateConfigBuilder<SavingsState.Idle>) {
        with(state) {
            // 初期状態はIdle
            on<PlacementEvent.InitEvent> { act ->
                transitionTo(SavingsState.PendingState.Waiting(accountNo = act.accountNo))
            }
        }
    }
}
