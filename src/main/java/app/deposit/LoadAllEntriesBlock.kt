/*
 * Collects the transaction details of each given cache entry into one list, mapping the rows with
 * DepositDetailsMapperFunction.
 */
package app.deposit

import app.cache2.CacheInfo
import com.squareup.sqldelight.TransactionWithReturn
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

internal class LoadAllEntriesBlock(private val entries: List<CacheInfo>, private val repository: DepositRepositoryImpl) : (TransactionWithReturn<List<TransactionDetail>>) -> List<TransactionDetail> {
    override fun invoke(transaction: TransactionWithReturn<List<TransactionDetail>>): List<TransactionDetail> {
        val allDetails = mutableListOf<TransactionDetail>()
        // Entries are read in the order given, so for a sorted chain the details of earlier pages
        // come first; an empty list gives an empty result.
        entries.forEach { entry ->
            val queries = repository.depositDetailsQueries
            val cacheId = entry.id
            val details = queries.runInTransaction(cacheId, DepositDetailsMapperFunction).executeAsList()
            allDetails.addAll(details)
        }
        return allDetails
    }
}
