/*
 * Models the search's states as a Parcelable sealed hierarchy: idle and initial singletons, a
 * top-level failure, and paged states that all carry a count, a list and a search condition. Only
 * PageableState, PageLoadingState and PageErrorState hold a next transaction number. Both failure
 * classes expose their throwable through RequestError's error, together with the failed request.
 */
package app.deposit.search

import android.os.Parcelable
import api.deposit.model.DepositTransaction
import api.deposit.model.InquiryRequest
import kotlinx.parcelize.Parcelize
import app.statemachine.RequestError

sealed class TransactionState : Parcelable {
    @Parcelize
    object IdleState : TransactionState()

    @Parcelize
    object InitialState : TransactionState()

    @Parcelize
    data class FailureState(
        val throwable: Throwable,
        override val request: InquiryRequest,
    ) : TransactionState(), RequestError<InquiryRequest> {
        /**
         * Gives throwable RequestError's name, so code handling RequestError can treat this state
         * and PageErrorState alike.
         */
        override val error: Throwable get() = throwable
    }

    /**
     * Every subtype shares these three fields, so callers can read them without knowing whether
     * more pages can be fetched.
     */
    sealed class PagedTransactionState : TransactionState() {
        abstract val count: Long
        abstract val transactionList: List<DepositTransaction>
        abstract val searchCondition: String

        /**
         * Holds nextTransactionNumber, which is what lets a Refresh move this state into
         * PageLoadingState with the same fields.
         */
        @Parcelize
        data class PageableState(
            override val count: Long,
            override val transactionList: List<DepositTransaction>,
            override val searchCondition: String,
            val nextTransactionNumber: String,
        ) : PagedTransactionState()

        /**
         * Holds no next number, so there is nothing to continue paging from.
         */
        @Parcelize
        data class UnpageableState(
            override val count: Long,
            override val transactionList: List<DepositTransaction>,
            override val searchCondition: String,
        ) : PagedTransactionState()

        @Parcelize
        data class PageLoadingState(
            override val count: Long,
            override val transactionList: List<DepositTransaction>,
            override val searchCondition: String,

            val nextTransactionNumber: String,
        ) : PagedTransactionState()

        /**
         * Keeps the already loaded page data and the next number alongside the error and request,
         * unlike FailureState, which holds only the error and request.
         */
        @Parcelize
        data class PageErrorState(
            val throwable: Throwable,
            override val request: InquiryRequest,
            override val count: Long,
            override val transactionList: List<DepositTransaction>,
            override val searchCondition: String,
            val nextTransactionNumber: String,
        ) : PagedTransactionState(), RequestError<InquiryRequest> {
            override val error: Throwable get() = throwable
        }
    }
}
