/*
 * PageableState's only transition rule: a Refresh action moves the machine into PageLoadingState.
 */
package app.deposit.search

import app.statemachine.StateMachine

val PageableStateConfig: StateMachine.GraphBuilder<TransactionState, SearchStatementAction>.StateConfigBuilder<TransactionState.PagedTransactionState.PageableState>.() -> Unit = {
    on<SearchStatementAction.Refresh> {
        // The fields are read from the current PageableState and carried over unchanged, so the
        // next transaction number stays available to PageLoadingState.
        transitionTo(
            TransactionState.PagedTransactionState.PageLoadingState(
                count = count,
                transactionList = transactionList,
                searchCondition = searchCondition,
                nextTransactionNumber = nextTransactionNumber
            )
        )
    }
}
