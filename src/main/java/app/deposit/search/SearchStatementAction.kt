/*
 * Actions of the deposit statement search. These are user inputs that start, page, retry or
 * dismiss a search, and the results the loading side effect dispatches. Success comes in two
 * forms, depending on whether another page exists.
 */
package app.deposit.search

import api.deposit.model.DepositCategoryList
import api.deposit.model.DepositTransaction
import api.deposit.model.InquiryPeriod
import api.deposit.model.InquiryRequest
import app.input.parsers.SearchKeyword

sealed class SearchStatementAction {
    data class SearchStatement(
        val keyword: SearchKeyword,
        val inquiryPeriod: InquiryPeriod,
        val transactionType: DepositCategoryList
    ) : SearchStatementAction()

    object Refresh : SearchStatementAction()
    object Dismiss : SearchStatementAction()
    object Retry : SearchStatementAction()

    /**
     * Dispatched when more pages remain, and nextTransactionNumber feeds the following paging
     * request.
     */
    data class SucceededWithNextNo(
        val count: Long,
        val transactionList: List<DepositTransaction>,
        val nextTransactionNumber: String,
        val searchCondition: String
    ) : SearchStatementAction()

    data class SucceededWithoutNextNo(
        val count: Long,
        val transactionList: List<DepositTransaction>,
        val searchCondition: String
    ) : SearchStatementAction()

    /**
     * prevReq is the request that failed, kept so that Retry can resend it.
     */
    data class SearchFailed(val throwable: Throwable, val prevReq: InquiryRequest) :
        SearchStatementAction()
}
