/*
 * Holds one cache entry: the request's month, record count and next transaction number, the
 * response fields, an id and a delete flag.
 */
package app.cache2

data class CacheInfo(
    val id: Long,
    val needDelete: Boolean,
    val reqInquiryYearMonth: String,
    val reqRecCount: Long,
    val reqNextTransactionNo: String?,
    val reqCacheUpdateDate: String?,
    val resCacheUpdateDate: String?,
    val resNextTransactionNo: String?,
    val resCount: Long
) {
    /**
     * trimMargin strips everything up to each '|', giving one field per line with a two-space
     * indent.
     */
    override fun toString(): String = """
  |CacheInfo [
  |  id: $id
  |  needDelete: $needDelete
  |  reqInquiryYearMonth: $reqInquiryYearMonth
  |  reqRecCount: $reqRecCount
  |  reqNextTransactionNo: $reqNextTransactionNo
  |  reqCacheUpdateDate: $reqCacheUpdateDate
  |  resCacheUpdateDate: $resCacheUpdateDate
  |  resNextTransactionNo: $resNextTransactionNo
  |  resCount: $resCount
  |]
  """.trimMargin()
}
