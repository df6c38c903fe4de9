/*
 * Turns a search, refresh or retry action into an inquiry request, loads it from the storage and
 * dispatches the outcome back into the state store. A new search starts from the entered
 * conditions. A refresh pages on from the current pageable state. A retry resends the request kept
 * in an error state. On success the fetched transactions are appended to those already shown, and
 * whether a next number is present picks the success action. Failures other than cancellation are
 * wrapped and dispatched along with the request.
 */
package app.deposit.search

import app.api.errors.BaseThrowable
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import api.deposit.model.InquiryRequest
import app.storage.EncryptedStorage
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only the storage, so each instance carries no state between transitions.
 */
data class DepositSearchStatementSideEffect(private val depositRepository: EncryptedStorage) :
    TransitionHandler<TransactionState, SearchStatementAction> {

    override suspend fun handleTransition(
        store: StateStore<TransactionState, SearchStatementAction>,
        transition: StateMachine.Transition.Valid<TransactionState, SearchStatementAction>
    ) {
        // `current` is the state the transition started from, and `action` is what triggered it.
        val (current, action) = transition
        val req = when (action) {
            is SearchStatementAction.SearchStatement -> {
                with(action) {
                    // A new search always begins with a first request, whose fourth argument is
                    // fixed at 30.
                    InquiryRequest.FirstRequest(
                        keyword,
                        inquiryPeriod,
                        transactionType,
                        30L
                    )
                }
            }
            is SearchStatementAction.Refresh -> with(current as TransactionState.PagedTransactionState.PageableState) {
                // Refresh casts the previous state to PageableState, so it needs a state that
                // stored a next number and search condition from the last page.
                InquiryRequest.PagingRequest(
                    nextTransactionNumber,
                    searchCondition
                )
            }

            // 直前に失敗したリクエストを再送する
            is SearchStatementAction.Retry -> {
                // Only the two error states keep the failed request, so a retry from any other
                // state throws.
                when (current) {
                    is TransactionState.FailureState -> current.request
                    is TransactionState.PagedTransactionState.PageErrorState -> current.request
                    else -> throw IllegalStateException("Invalid state.")
                }
            }

            else -> throw IllegalStateException("Invalid action.")
        }
        // runCatching also catches CancellationException, which is why onFailure rethrows it
        // first.
        runCatching {
            depositRepository.loadRecord(req)
        }.onSuccess {
            // これまでの取引一覧に新しく取得した取引を付け足す
            val prevState = store.state
            // With 30 items already shown and 20 fetched, the list becomes 50 in that order. A
            // state outside the paged family contributes nothing, so a fresh search starts an
            // empty list.
            val detail = it.copy(
                transactionList = (((prevState as? TransactionState.PagedTransactionState)?.transactionList
                    ?: emptyList()) + it.transactionList)
            )
            with(detail) {
                // When the response carries no count, the count of the current paged state is
                // reused.
                val count = this.count
                    ?: (store.state as TransactionState.PagedTransactionState).count
                // A non-null next number means more pages remain, so it is passed on for the next
                // Refresh.
                val resultAction: SearchStatementAction = if (nextTransactionNumber != null) {
                    SearchStatementAction.SucceededWithNextNo(
                        count,
                        transactionList,
                        nextTransactionNumber,
                        searchCondition
                    )
                } else {
                    SearchStatementAction.SucceededWithoutNextNo(
                        count,
                        transactionList,
                        searchCondition
                    )
                }
                store.dispatch(resultAction)
            }
        }.onFailure {
            // Rethrowing lets the coroutine stop instead of reporting cancellation as a search
            // failure.
            if (it is CancellationException) throw it
            it.printStackTrace()
            // Other throwables are converted so the failure action always holds a BaseThrowable.
            val ex = if (it is BaseThrowable) it else it.toBaseThrowable()
            // The request travels with the failure so that Retry can resend it unchanged.
            store.dispatch(SearchStatementAction.SearchFailed(ex, req))
        }
    }
}
