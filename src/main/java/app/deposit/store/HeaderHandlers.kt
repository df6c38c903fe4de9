/*
 * Adds three shared handlers to the base header state. Refresh goes through RefreshHandler, Toggle
 * is handled by an inline lambda, and UpdBalanceVisibility goes through VisibilityHandler.
 */
package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder

internal object HeaderHandlers : (GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState>) -> Unit {

    override fun invoke(graph: GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState>) {
        with(graph) {
            on<DepositHeaderAction.Refresh>(RefreshHandler(this))
            on<DepositHeaderAction.Toggle> { transitionTo(this) }
            on<DepositHeaderAction.UpdBalanceVisibility>(VisibilityHandler(this))
        }
    }
}
