/*
 * Idle state's only transition rule: a SearchStatement action moves the machine into InitialState.
 */
package app.deposit.search

import app.statemachine.StateMachine

val IdleStateConfig: StateMachine.GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.IdleState>.() -> Unit = {
    on<SearchStatementAction.SearchStatement> { transitionTo(TransactionState.InitialState) }
}
