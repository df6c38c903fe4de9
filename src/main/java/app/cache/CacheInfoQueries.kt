package app.cache

import app.cache2.CacheInfo
import app.cache2.CacheRepository
import java.util.concurrent.CopyOnWriteArrayList

internal class CacheInfoQueries(
  private val database: CacheDatabase,
  private val driver: c4.c_2,
) : a4.f_2(driver), CacheRepository {
  /**
   * One list per query kind, handed to that kind's query objects. CopyOnWriteArrayList lets a list
   * be iterated while another thread adds or removes entries.
   */
  internal val allInquiryYearMonthQueries: MutableList<a4.a_2<*>> = CopyOnWriteArrayList()

  internal val byIdQueries: MutableList<a4.a_2<*>> = CopyOnWriteArrayList()

  internal val sameReqInfoQueries: MutableList<a4.a_2<*>> = CopyOnWriteArrayList()

  internal val needDeleteQueries: MutableList<a4.a_2<*>> = CopyOnWriteArrayList()

  internal val lastInsertedQueries: MutableList<a4.a_2<*>> = CopyOnWriteArrayList()

  internal val inquiryYearMonthQueries: MutableList<a4.a_2<*>> = CopyOnWriteArrayList()

  /**
   * Despite the name, this returns only rows flagged needDelete = 1, the flag that save sets.
   */
  override fun findAll(): a4.a_2<CacheInfo> = a4.b_2.a(575718380, needDeleteQueries, driver,
      "cacheInfo.sq", "selectNeedDelete", """
  |SELECT *
  |FROM cacheInfo
  |WHERE needDelete = 1
  """.trimMargin(), NeedDeleteRowMapper(NeedDeleteMapper))

  override fun findById(id: Long): a4.a_2<CacheInfo> = SelectByIdQuery(id,
      SelectByIdRowMapper(SelectByIdMapper))

  override fun findByRequest(
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
  ): a4.a_2<CacheInfo> = SelectBySameReqInfoQuery(reqInquiryYearMonth, reqRecCount,
      reqNextTransactionNo, SelectBySameReqInfoRowMapper(SelectBySameReqInfoMapper))

  /**
   * last_insert_rowid() is per connection. It holds the rowid of that connection's latest INSERT
   * into any table, or 0 if there was none. Run it on the connection that did the insert, straight
   * after it, or it finds no row or an unrelated one.
   */
  override fun findLatest(): a4.a_2<CacheInfo> = a4.b_2.a(-34356967, lastInsertedQueries, driver,
      "cacheInfo.sq", "selectLastInserted", """
  |SELECT *
  |FROM cacheInfo
  |WHERE rowid = last_insert_rowid()
  """.trimMargin(), LastInsertedRowMapper(LastInsertedMapper))

  /**
   * Flags every row with the same request key instead of deleting it; findAll then lists the
   * flagged rows.
   */
  override fun save(
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
  ) {
    // A NULL transaction number can only be matched with IS
    driver.V(null, """
    |UPDATE cacheInfo
    |SET needDelete = 1
    |WHERE reqInquiryYearMonth = ? AND reqRecCount = ? AND reqNextTransactionNo ${ if (reqNextTransactionNo == null) "IS" else "=" } ?
    """.trimMargin(), 3) {
      bindString(1, reqInquiryYearMonth)
      c(2, reqRecCount)
      bindString(3, reqNextTransactionNo)
    }
    // All three writes pass these same six lists. A new query list must be added to every one of
    // these sums.
    r(1595008799, { database.cacheInfoQueries.inquiryYearMonthQueries + database.cacheInfoQueries.sameReqInfoQueries + database.cacheInfoQueries.lastInsertedQueries + database.cacheInfoQueries.byIdQueries + database.cacheInfoQueries.needDeleteQueries + database.cacheInfoQueries.allInquiryYearMonthQueries })
  }

  override fun findByInquiryYearMonth(reqInquiryYearMonth: String): a4.a_2<CacheInfo> {
    val mapper = SelectByInquiryYearMonthMapper
    return SelectByInquiryYearMonthQuery(reqInquiryYearMonth,
        SelectByInquiryYearMonthRowMapper(mapper))
  }

  /**
   * There is no DISTINCT, so a month appears once per row that holds it.
   */
  override fun findInquiryYearMonths(): a4.a_2<String> = a4.b_2.a(1357246356, allInquiryYearMonthQueries, driver,
      "cacheInfo.sq", "selectAllInquiryYearMonthFromCacheInfo", """
  |SELECT reqInquiryYearMonth
  |FROM cacheInfo
  """.trimMargin(), inquiryYearMonthStringMapper)

  override fun insert(
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
    reqCacheUpdateDate: String?,
    resCacheUpdateDate: String?,
    resNextTransactionNo: String?,
    resCount: Long,
  ) {
    // id and needDelete are not listed, so they get whatever the table definition gives them.
    // Binding indexes 1 to 7 follow the column list order.
    driver.V(903909064, """
    |INSERT INTO cacheInfo(
    |reqInquiryYearMonth,
    |reqRecCount,
    |reqNextTransactionNo,
    |reqCacheUpdateDate,
    |resCacheUpdateDate,
    |resNextTransactionNo,
    |resCount
    |)
    |VALUES(?,?,?,?,?,?,?)
    """.trimMargin(), 7) {
      bindString(1, reqInquiryYearMonth)
      c(2, reqRecCount)
      bindString(3, reqNextTransactionNo)
      bindString(4, reqCacheUpdateDate)
      bindString(5, resCacheUpdateDate)
      bindString(6, resNextTransactionNo)
      c(7, resCount)
    }
    r(903909064, { database.cacheInfoQueries.inquiryYearMonthQueries + database.cacheInfoQueries.sameReqInfoQueries + database.cacheInfoQueries.lastInsertedQueries + database.cacheInfoQueries.byIdQueries + database.cacheInfoQueries.needDeleteQueries + database.cacheInfoQueries.allInquiryYearMonthQueries })
  }

  /**
   * An id with no row matches nothing, so nothing is deleted.
   */
  override fun deleteById(id: Long) {
    driver.V(1432284538, """
    |DELETE
    |FROM cacheInfo
    |WHERE id = ?
    """.trimMargin(), 1) {
      c(1, id)
    }
    r(1432284538, { database.cacheInfoQueries.inquiryYearMonthQueries + database.cacheInfoQueries.sameReqInfoQueries + database.cacheInfoQueries.lastInsertedQueries + database.cacheInfoQueries.byIdQueries + database.cacheInfoQueries.needDeleteQueries + database.cacheInfoQueries.allInquiryYearMonthQueries })
  }

  /**
   * Exact text comparison: the argument must be written in the same form as the stored value to
   * match.
   */
  private inner class SelectByInquiryYearMonthQuery<out T : Any>(
    private val reqInquiryYearMonth: String,
    mapper: (c4.b_2) -> T,
  ) : a4.a_2<T>(inquiryYearMonthQueries, mapper) {
    override fun a(): c4.b_2 = driver.q(-2018175624, """
    |SELECT *
    |FROM cacheInfo
    |WHERE reqInquiryYearMonth = ?
    """.trimMargin(), 1) {
      bindString(1, reqInquiryYearMonth)
    }

    override fun toString(): String = "cacheInfo.sq:selectCacheInfoByInquiryYearMonth"
  }

  private inner class SelectByIdQuery<out T : Any>(
    private val cacheId: Long,
    mapper: (c4.b_2) -> T,
  ) : a4.a_2<T>(byIdQueries, mapper) {
    override fun a(): c4.b_2 = driver.q(49058333, """
    |SELECT *
    |FROM cacheInfo
    |WHERE id = ?
    """.trimMargin(), 1) {
      c(1, cacheId)
    }

    override fun toString(): String = "cacheInfo.sq:selectById"
  }

  /**
   * Same WHERE clause as save, so it finds exactly the rows save would flag. Keep the two in step.
   */
  private inner class SelectBySameReqInfoQuery<out T : Any>(
    private val reqInquiryYearMonth: String,
    private val reqRecCount: Long,
    private val reqNextTransactionNo: String?,
    mapper: (c4.b_2) -> T,
  ) : a4.a_2<T>(sameReqInfoQueries, mapper) {
    /**
     * The SQL text changes with whether reqNextTransactionNo is null. Here, as in save, the first
     * argument is null rather than a fixed number.
     */
    override fun a(): c4.b_2 = driver.q(null, """
    |SELECT *
    |FROM cacheInfo
    |WHERE reqInquiryYearMonth = ? AND reqRecCount = ? AND reqNextTransactionNo ${ if (reqNextTransactionNo == null) "IS" else "=" } ?
    """.trimMargin(), 3) {
      bindString(1, reqInquiryYearMonth)
      c(2, reqRecCount)
      bindString(3, reqNextTransactionNo)
    }

    override fun toString(): String = "cacheInfo.sq:selectBySameReqInfo"
  }

  private companion object {
    /**
     * Each of these mappers passes the nine columns to CacheInfo in the order the row mappers read
     * them.
     */
    private val NeedDeleteMapper: (
      id: Long,
      needDelete: Boolean,
      reqInquiryYearMonth: String,
      reqRecCount: Long,
      reqNextTransactionNo: String?,
      reqCacheUpdateDate: String?,
      resCacheUpdateDate: String?,
      resNextTransactionNo: String?,
      resCount: Long,
    ) -> CacheInfo = { id, needDelete, reqInquiryYearMonth, reqRecCount, reqNextTransactionNo, reqCacheUpdateDate, resCacheUpdateDate, resNextTransactionNo, resCount ->
      CacheInfo(
        id,
        needDelete,
        reqInquiryYearMonth,
        reqRecCount,
        reqNextTransactionNo,
        reqCacheUpdateDate,
        resCacheUpdateDate,
        resNextTransactionNo,
        resCount
      )
    }

    private val LastInsertedMapper: (
      id: Long,
      needDelete: Boolean,
      reqInquiryYearMonth: String,
      reqRecCount: Long,
      reqNextTransactionNo: String?,
      reqCacheUpdateDate: String?,
      resCacheUpdateDate: String?,
      resNextTransactionNo: String?,
      resCount: Long,
    ) -> CacheInfo = { id, needDelete, reqInquiryYearMonth, reqRecCount, reqNextTransactionNo, reqCacheUpdateDate, resCacheUpdateDate, resNextTransactionNo, resCount ->
      CacheInfo(
        id,
        needDelete,
        reqInquiryYearMonth,
        reqRecCount,
        reqNextTransactionNo,
        reqCacheUpdateDate,
        resCacheUpdateDate,
        resNextTransactionNo,
        resCount
      )
    }

    private val SelectBySameReqInfoMapper: (
      id: Long,
      needDelete: Boolean,
      reqInquiryYearMonth: String,
      reqRecCount: Long,
      reqNextTransactionNo: String?,
      reqCacheUpdateDate: String?,
      resCacheUpdateDate: String?,
      resNextTransactionNo: String?,
      resCount: Long,
    ) -> CacheInfo = { id, needDelete, reqInquiryYearMonth, reqRecCount, reqNextTransactionNo, reqCacheUpdateDate, resCacheUpdateDate, resNextTransactionNo, resCount ->
      CacheInfo(
        id,
        needDelete,
        reqInquiryYearMonth,
        reqRecCount,
        reqNextTransactionNo,
        reqCacheUpdateDate,
        resCacheUpdateDate,
        resNextTransactionNo,
        resCount
      )
    }

    private val SelectByInquiryYearMonthMapper: (
      id: Long,
      needDelete: Boolean,
      reqInquiryYearMonth: String,
      reqRecCount: Long,
      reqNextTransactionNo: String?,
      reqCacheUpdateDate: String?,
      resCacheUpdateDate: String?,
      resNextTransactionNo: String?,
      resCount: Long,
    ) -> CacheInfo = { id, needDelete, reqInquiryYearMonth, reqRecCount, reqNextTransactionNo, reqCacheUpdateDate, resCacheUpdateDate, resNextTransactionNo, resCount ->
      CacheInfo(
        id,
        needDelete,
        reqInquiryYearMonth,
        reqRecCount,
        reqNextTransactionNo,
        reqCacheUpdateDate,
        resCacheUpdateDate,
        resNextTransactionNo,
        resCount
      )
    }

    private val SelectByIdMapper: (
      id: Long,
      needDelete: Boolean,
      reqInquiryYearMonth: String,
      reqRecCount: Long,
      reqNextTransactionNo: String?,
      reqCacheUpdateDate: String?,
      resCacheUpdateDate: String?,
      resNextTransactionNo: String?,
      resCount: Long,
    ) -> CacheInfo = { id, needDelete, reqInquiryYearMonth, reqRecCount, reqNextTransactionNo, reqCacheUpdateDate, resCacheUpdateDate, resNextTransactionNo, resCount ->
      CacheInfo(
        id,
        needDelete,
        reqInquiryYearMonth,
        reqRecCount,
        reqNextTransactionNo,
        reqCacheUpdateDate,
        resCacheUpdateDate,
        resNextTransactionNo,
        resCount
      )
    }

    private
        /**
         * A NULL reqInquiryYearMonth in any row throws NullPointerException here.
         */
        val inquiryYearMonthStringMapper: (c4.b_2) -> String = { cursor ->
      cursor.getString(0)!!
    }
  }
}
