/*
 * Resolves a page load: in PageLoadingState each of the three result actions moves the machine on,
 * keeping count and search condition from the loading state. A success with a next number leads to
 * PageableState, a success without one leads to UnpageableState, and a failure leads to
 * PageErrorState with the list so far intact.
 */
package app.deposit.search

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object RegisterFoundHandlers : (GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.PagedTransactionState.PageLoadingState>) -> Unit {
    override fun invoke(builder: GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.PagedTransactionState.PageLoadingState>) {
        // The action is destructured by position. Its first component is ignored, and the fetched
        // list replaces transactionList rather than being appended to it.
        builder.on(Matcher(SearchStatementAction.SucceededWithNextNo::class, null)) { (_, transactions, nextNumber) ->
            builder.transitionToState(
                this,
                TransactionState.PagedTransactionState.PageableState(
                    count = count,
                    transactionList = transactions,
                    nextTransactionNumber = nextNumber,
                    searchCondition = searchCondition
                )
            )
        }
        builder.on(Matcher(SearchStatementAction.SucceededWithoutNextNo::class, null)) { (_, transactions) ->
            builder.transitionToState(
                this,
                TransactionState.PagedTransactionState.UnpageableState(
                    count = count,
                    transactionList = transactions,
                    searchCondition = searchCondition
                )
            )
        }
        // On failure the previous list and nextTransactionNumber stay, so PageErrorState can offer
        // Retry or Dismiss without losing results.
        builder.on(Matcher(SearchStatementAction.SearchFailed::class, null)) { (throwable, prevReq) ->
            builder.transitionToState(
                this,
                TransactionState.PagedTransactionState.PageErrorState(
                    throwable = throwable,
                    request = prevReq,
                    count = count,
                    transactionList = transactionList,
                    nextTransactionNumber = nextTransactionNumber,
                    searchCondition = searchCondition
                )
            )
        }
    }
}
