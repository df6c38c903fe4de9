/*
 * Gives the error state one transition: a Reset action is handled by ClickHandler, built with this
 * state's config builder.
 */
package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder

internal object LoadUserHandler : (GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.ErrorState>) -> Unit {

    override fun invoke(graph: GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.ErrorState>) {
        with(graph) {
            on<DepositHeaderAction.Reset>(ClickHandler(this))
        }
    }
}
