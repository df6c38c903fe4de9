package app.cache2

import a4.a_2
import a4.e_2

interface CacheRepository : e_2 {
    fun findAll(): a_2<CacheInfo>

    fun findById(cacheId: Long): a_2<CacheInfo>

    fun findByInquiryYearMonth(inquiryYearMonth: String): a_2<CacheInfo>

    /**
     * Matches on all three request fields. nextTransactionNo is non-null here, although CacheInfo
     * holds it as nullable.
     */
    fun findByRequest(
        inquiryYearMonth: String,
        recCount: Long,
        nextTransactionNo: String
    ): a_2<CacheInfo>

    fun findInquiryYearMonths(): a_2<String>

    fun findLatest(): a_2<CacheInfo>

    /**
     * Every value must be non-null. The id and needDelete are not passed in.
     */
    fun insert(
        inquiryYearMonth: String,
        reqRecCount: Long,
        reqNextTransactionNo: String,
        reqCacheUpdateDate: String,
        resCacheUpdateDate: String,
        resNextTransactionNo: String,
        resCount: Long
    ): Unit

    fun save(
        inquiryYearMonth: String,
        recCount: Long,
        nextTransactionNo: String
    ): Unit

    fun deleteById(id: Long): Unit
}
