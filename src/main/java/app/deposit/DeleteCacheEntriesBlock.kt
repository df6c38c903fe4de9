/*
 * Runs inside a transaction and removes the given cache entries: first the deposit detail rows of
 * each one via deleteOlderThan, then each cache info row by id.
 */
package app.deposit

import app.cache2.CacheInfo
import com.squareup.sqldelight.TransactionWithoutReturn

internal class DeleteCacheEntriesBlock(private val entries: List<CacheInfo>, private val repository: DepositRepositoryImpl) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        entries.forEach { entry ->
            repository.depositDetailsQueries.deleteOlderThan(entry.id)
        }
        entries.forEach { entry ->
            repository.cacheInfoQueries.deleteById(entry.id)
        }
    }
}
