/*
 * Defines every state of the withdrawal statement screen as a sealed hierarchy, so handlers and
 * the store can match on it exhaustively. Each state carries the monthlyData it belongs to. Loaded
 * variants also hold the rows fetched so far and busyMsg. The failure states implement
 * RequestError, so the failed request stays available for a retry.
 */
package app.statement

import app.request.WithdrawalDetailsInfoReq
import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData

sealed class StatementState {
    /**
     * StatementStore reads category and inquiryYearMonth from this field to build each
     * WithdrawalDetailsInfoReq.
     */
    abstract val monthlyData: WithdrawalCategoryMonthlyData

    data class Idle(override val monthlyData: WithdrawalCategoryMonthlyData) : StatementState()
    data class Loading(override val monthlyData: WithdrawalCategoryMonthlyData) : StatementState()
    /**
     * Every Loaded variant keeps details and busyMsg, so rows already fetched stay in the state
     * while a page or refresh is loading or has failed.
     */
    sealed class Loaded : StatementState() {
        abstract val details: List<TransactionDetail.Withdrawal>
        abstract val busyMsg: String?

        data class Pageable(
            override val monthlyData: WithdrawalCategoryMonthlyData,
            val nextTransactionNo: String,
            override val details: List<TransactionDetail.Withdrawal>,
            override val busyMsg: String?
        ) : Loaded()

        /**
         * Same fields as Pageable, with the next transaction number still required to be non-null.
         */
        data class PageLoading(
            override val monthlyData: WithdrawalCategoryMonthlyData,
            val nextTransactionNo: String,
            override val details: List<TransactionDetail.Withdrawal>,
            override val busyMsg: String?
        ) : Loaded()

        /**
         * Unlike the page variants, nextTransactionNo is nullable here, so this state can also
         * record that there is no next page.
         */
        data class RefreshLoading(
            override val monthlyData: WithdrawalCategoryMonthlyData,
            val nextTransactionNo: String?,
            override val details: List<TransactionDetail.Withdrawal>,
            override val busyMsg: String?
        ) : Loaded()

        data class Unpageable(
            override val monthlyData: WithdrawalCategoryMonthlyData,
            override val details: List<TransactionDetail.Withdrawal>,
            override val busyMsg: String?
        ) : Loaded()

        /**
         * The failed page request and its error come with the rows already held. StatementStore
         * resends that request on a Started event.
         */
        data class PageError(
            override val error: Throwable,
            override val request: WithdrawalDetailsInfoReq,
            override val monthlyData: WithdrawalCategoryMonthlyData,
            val nextTransactionNo: String,
            override val details: List<TransactionDetail.Withdrawal>,
            override val busyMsg: String?
        ): Loaded(), RequestError<WithdrawalDetailsInfoReq>

        data class RefreshError(
            override val error: Throwable,
            override val request: WithdrawalDetailsInfoReq,
            override val monthlyData: WithdrawalCategoryMonthlyData,
            val nextTransactionNo: String?,
            override val details: List<TransactionDetail.Withdrawal>,
            override val busyMsg: String?
        ): Loaded(), RequestError<WithdrawalDetailsInfoReq>
    }
    /**
     * Reached when the first load fails, so it holds no rows: only the error, the request and
     * monthlyData.
     */
    data class Error(
        override val error: Throwable,
        override val request: WithdrawalDetailsInfoReq,
        override val monthlyData: WithdrawalCategoryMonthlyData
    ): StatementState(), RequestError<WithdrawalDetailsInfoReq>
}
