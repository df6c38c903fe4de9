/*
 * Declares the low-level cache table operations on a Transacter, so that callers can group them in
 * transactions. Lookups return SQLDelight Query objects, which run only when they are executed.
 */
package app.cache2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CacheDatabase : Transacter {
    fun findIdByInquiryYearMonth(inquiryYearMonth: String): Query<Long>

    fun upsert(
        inquiryYearMonth: String,
        reqNextTransactionNo: String,
        resNextTransactionNo: String,
        needDelete: Boolean,
        reqRecCount: Long?,
        resCount: Long?,
        reqCacheUpdateDate: String?,
        resCacheUpdateDate: String?,
        cacheUpdateDate: String?,
        cacheId: Long,
        recCount: Int,
        transactionNo: String,
        nextNo: Long?
    ): Unit

    fun updateNextTransactionNo(
        inquiryYearMonth: String,
        nextTransactionNo: String
    ): Unit

    /**
     * block receives thirteen values whose types match upsert's parameters one for one, and the
     * returned Query yields whatever block produces.
     */
    fun <T : Any> runInTransaction(
        id: Long,
        block: (
            String,
            String,
            String,
            Boolean,
            Long?,
            Long?,
            String?,
            String?,
            String?,
            Long,
            Int,
            String,
            Long?
        ) -> T
    ): Query<T>

    fun deleteOlderThan(cutoff: Long): Unit
}
