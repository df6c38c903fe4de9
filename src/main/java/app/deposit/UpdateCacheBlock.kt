package app.deposit

import app.cache2.CacheInfo

/** Deletes the loaded cache entries that are not part of the sorted chain. */
internal class UpdateCacheBlock(private val entries: List<CacheInfo>, private val repository: DepositRepositoryImpl) : (List<CacheInfo>) -> Unit {
    override fun invoke(sorted: List<CacheInfo>) {
        // minus compares by equality; every loaded entry not equal to a chained one is deleted.
        val filtered = entries.minus(sorted)
        filtered.forEach { entry ->
            repository.depositDetailsQueries.deleteOlderThan(entry.id)
            repository.cacheInfoQueries.deleteById(entry.id)
        }
    }
}
