/*
 * Transition rules for InitialState that turn the outcome of a statement search into the next
 * state. A success that carries a next transaction number becomes a PageableState. A success
 * without one becomes an UnpageableState. A failure becomes a FailureState holding the error and
 * the request.
 */
package app.deposit.search

import app.statemachine.StateMachine

/**
 * Each handler copies the action's fields directly into the new state. Only the next-number
 * variant keeps a value to continue paging from.
 */
val InitialStateConfig: StateMachine.GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.InitialState>.() -> Unit = {
    // The action's third component is the next transaction number, the fourth the search condition.
    on<SearchStatementAction.SucceededWithNextNo> { (count, transactionList, nextTransactionNumber, searchCondition) ->
        transitionTo(
            TransactionState.PagedTransactionState
                .PageableState(
                    count = count,
                    transactionList = transactionList,
                    searchCondition = searchCondition,
                    nextTransactionNumber = nextTransactionNumber
                )
        )
    }
    on<SearchStatementAction.SucceededWithoutNextNo> { (count, transactionList, searchCondition) ->
        transitionTo(
            TransactionState.PagedTransactionState
                .UnpageableState(count = count, transactionList = transactionList, searchCondition = searchCondition)
        )
    }
    on<SearchStatementAction.SearchFailed> { (throwable, request) -> transitionTo(TransactionState.FailureState(throwable, request)) }
}
