package app.cache2

import a4.a_2
import a4.e_2

interface CacheDatabase : e_2 {
    fun findIdByInquiryYearMonth(inquiryYearMonth: String): a_2<Long>

    /**
     * recCount is an Int, while reqRecCount and resCount are Long, so values need converting
     * between them.
     */
    fun upsert(
        inquiryYearMonth: String,
        reqNextTransactionNo: String,
        resNextTransactionNo: String,
        needDelete: Boolean,
        reqRecCount: Long?,
        resCount: Long?,
        reqCacheUpdateDate: String,
        resCacheUpdateDate: String,
        cacheUpdateDate: String,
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
     * The block's thirteen parameters match upsert's parameter types in the same order, from
     * inquiryYearMonth to nextNo.
     */
    fun <T> runInTransaction(
        id: Long,
        block: (
            String,
            String,
            String,
            Boolean,
            Long?,
            Long?,
            String,
            String,
            String,
            Long,
            Int,
            String,
            Long?
        ) -> T
    ): a_2<T>

    fun deleteOlderThan(cutoff: Long): Unit
}
