/*
 * Stores one remote deposit page as a new cache entry with its detail rows, then rebuilds the
 * month's chained result. It runs as the inner transaction of DepositRepositoryImpl.updateDeposit.
 * The steps are: save the request data, insert the cache info row through InsertCacheEntryBlock,
 * upsert the details keyed by that row's id, and finally build the result through the companion
 * helpers.
 */
package app.deposit

import com.squareup.sqldelight.TransactionWithReturn
import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

internal class RefreshCacheBlock(private val repository: DepositRepositoryImpl, private val request: DepositDetailsReq, private val deposit: InquiryResult.Remote) : (TransactionWithReturn<InquiryResult.Local?>) -> InquiryResult.Local? {
    override fun invoke(transaction: TransactionWithReturn<InquiryResult.Local?>): InquiryResult.Local? {
        repository.cacheInfoQueries.save(
            inquiryYearMonth = request.inquiryYearMonth,
            recCount = request.recCount,
            nextTransactionNo = request.nextTransactionNo
        )
        repository.depositDetailsQueries.updateNextTransactionNo(
            request.inquiryYearMonth,
            deposit.cacheUpdateDate
        )
        val result = runCatching {
            repository.cacheInfoQueries.transactionWithResult(
                bodyWithReturn = InsertCacheEntryBlock(
                    repository = repository,
                    request = request,
                    deposit = deposit
                )
            )
        }
        // A failed insert rolls back the enclosing transaction.
        val error = result.exceptionOrNull()
        // rollback(null) ends the block, and updateDeposit turns the resulting null into NoData,
        // so getOrThrow below is reached only on success.
        if (error != null) {
            error.printStackTrace()
            transaction.rollback(null)
        }
        val entry = result.getOrThrow()
        // index keeps the response order as each row's order, and needUpdate starts as false. Each
        // detail fills only the amount column that matches its subtype.
        deposit.details.forEachIndexed { index, depositDetails ->
            val depositAmounts = if (depositDetails is TransactionDetail.Deposit) depositDetails.amount else null
            val withdrawalAmoutes = if (depositDetails is TransactionDetail.Withdrawal) depositDetails.amount else null
            repository.depositDetailsQueries.upsert(
                depositDetails.transactionNo,
                depositDetails.date,
                depositDetails.inquiryYearMonth,
                false,
                depositAmounts,
                withdrawalAmoutes,
                depositDetails.summary,
                depositDetails.memo,
                depositDetails.authCode,
                entry.id,
                index,
                depositDetails.cacheUpdateDate,
                depositDetails.depositBalanceAfterTransaction
            )
        }
        // For every row from findAll, its detail rows are removed before the cache info row itself
        // is deleted, the same order DeleteCacheEntriesBlock uses.
        val list = repository.cacheInfoQueries.findAll().executeAsList()
        list.forEach { entry ->
            val queries = repository.depositDetailsQueries
            val cacheId = entry.id
            queries.deleteOlderThan(cacheId)
            repository.cacheInfoQueries.deleteById(entry.id)
        }
        val entries = DepositRepositoryImpl.loadEntriesByMonth(
            repository = repository,
            inquiryYearMonth = request.inquiryYearMonth
        )
        // UpdateCacheBlock removes the month's entries that fall outside the sorted chain before
        // the details are loaded; null comes back when no entries remain.
        val res = DepositRepositoryImpl.buildResultStatic(
            repository = repository,
            list = entries,
            inquiryYearMonth = request.inquiryYearMonth,
            onSorted = UpdateCacheBlock(
                entries = entries,
                repository = repository
            )
        )
        return res
    }
}
