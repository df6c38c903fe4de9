/*
 * Handles actions in PageErrorState, where loading a further page failed but earlier results are
 * kept. Retry re-enters PageLoadingState and Dismiss returns to PageableState, each copying count,
 * transaction list, next number and search condition from the error state.
 */
package app.deposit.search

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object RegisterConvertHandlers : (GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.PagedTransactionState.PageErrorState>) -> Unit {
    override fun invoke(builder: GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.PagedTransactionState.PageErrorState>) {
        builder.on(Matcher(SearchStatementAction.Retry::class, null)) {
            // The throwable and request are not carried over, and only the paging data reaches the
            // new loading state.
            builder.transitionToState(
                this, TransactionState.PagedTransactionState.PageLoadingState(
                    count = count,
                    transactionList = transactionList,
                    nextTransactionNumber = nextTransactionNumber,
                    searchCondition = searchCondition,
                )
            )
        }
        builder.on(Matcher(SearchStatementAction.Dismiss::class, null)) {
            // Dismiss keeps the list already shown and the same next number.
            builder.transitionToState(
                this, TransactionState.PagedTransactionState.PageableState(
                    count = count,
                    transactionList = transactionList,
                    nextTransactionNumber = nextTransactionNumber,
                    searchCondition = searchCondition,
                )
            )
        }
    }
}
