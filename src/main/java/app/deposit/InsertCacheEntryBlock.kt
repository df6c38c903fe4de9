/*
 * Inserts one cache info row that describes a request and its remote response, with resCount set
 * to the number of returned details, and returns that row.
 */
package app.deposit

import app.cache2.CacheInfo
import com.squareup.sqldelight.TransactionWithReturn
import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.InquiryResult

internal class InsertCacheEntryBlock(private val repository: DepositRepositoryImpl, private val request: DepositDetailsReq, private val deposit: InquiryResult.Remote) : (TransactionWithReturn<CacheInfo>) -> CacheInfo {
    override fun invoke(transaction: TransactionWithReturn<CacheInfo>): CacheInfo {
        repository.cacheInfoQueries.insert(
            inquiryYearMonth = request.inquiryYearMonth,
            reqRecCount = request.recCount,
            reqNextTransactionNo = request.nextTransactionNo,
            reqCacheUpdateDate = request.cacheUpdateDate,
            resCacheUpdateDate = deposit.cacheUpdateDate,
            resNextTransactionNo = deposit.nextTransactionNo,
            resCount = deposit.details.size.toLong()
        )
        // The new row is read back with findLatest in the same transaction, so its generated id
        // can key the detail rows.
        return repository.cacheInfoQueries.findLatest().executeAsOne()
    }
}
