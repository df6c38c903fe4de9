package app.cache2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CacheRepository : Transacter {
    fun findAll(): Query<CacheInfo>

    fun findById(cacheId: Long): Query<CacheInfo>

    fun findByInquiryYearMonth(inquiryYearMonth: String): Query<CacheInfo>

    /**
     * Matches on all three request fields; a null nextTransactionNo matches rows holding NULL.
     */
    fun findByRequest(
        inquiryYearMonth: String,
        recCount: Long,
        nextTransactionNo: String?
    ): Query<CacheInfo>

    fun findInquiryYearMonths(): Query<String>

    fun findLatest(): Query<CacheInfo>

    /**
     * The id and needDelete are not passed in.
     */
    fun insert(
        inquiryYearMonth: String,
        reqRecCount: Long,
        reqNextTransactionNo: String?,
        reqCacheUpdateDate: String?,
        resCacheUpdateDate: String?,
        resNextTransactionNo: String?,
        resCount: Long
    ): Unit

    fun save(
        inquiryYearMonth: String,
        recCount: Long,
        nextTransactionNo: String?
    ): Unit

    fun deleteById(id: Long): Unit
}
