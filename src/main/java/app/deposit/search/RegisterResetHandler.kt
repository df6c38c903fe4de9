/*
 * In FailureState only Retry is handled, and it moves the machine to InitialState, dropping
 * whatever the failure held so the search starts over.
 */
package app.deposit.search

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object RegisterResetHandler : (GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.FailureState>) -> Unit {
    override fun invoke(builder: GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.FailureState>) {
        builder.on(Matcher(SearchStatementAction.Retry::class, null)) {
            builder.transitionToState(this, TransactionState.InitialState)
        }
    }
}
