/*
 * Transaction body that returns the cache info rows findByInquiryYearMonth gives for one month;
 * DepositRepositoryImpl sorts them afterwards.
 */
package app.deposit

import app.cache2.CacheInfo
import com.squareup.sqldelight.TransactionWithReturn

internal class LoadInquiryEntriesBlock(private val repository: DepositRepositoryImpl, private val inquiryYearMonth: String) : (TransactionWithReturn<List<CacheInfo>>) -> List<CacheInfo> {
    override fun invoke(transaction: TransactionWithReturn<List<CacheInfo>>): List<CacheInfo> =
        repository.cacheInfoQueries.findByInquiryYearMonth(inquiryYearMonth).executeAsList()
}
