/*
 * Turns one cursor row from the last-inserted query into T by reading columns 0 through 8 by
 * position and passing them to the supplied mapper.
 */
package app.cache

import com.squareup.sqldelight.db.SqlCursor

internal class LastInsertedRowMapper<out T : Any>(
  private val mapper: (
    id: Long,
    needDelete: Boolean,
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
    reqCacheUpdateDate: String?,
    resCacheUpdateDate: String?,
    resNextTransactionNo: String?,
    resCount: Long,
  ) -> T
) : (SqlCursor) -> T {
  /**
   * needDelete is true only when the stored value is exactly 1. !! throws on NULL in columns 0–3
   * and 8.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getLong(0)!!,
    cursor.getLong(1)!! == 1L,
    cursor.getString(2)!!,
    cursor.getLong(3)!!,
    cursor.getString(4),
    cursor.getString(5),
    cursor.getString(6),
    cursor.getString(7),
    cursor.getLong(8)!!
  )
}
