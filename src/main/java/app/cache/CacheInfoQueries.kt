/*
 * Runs the cacheInfo table's SQL for the repository. Each read returns a SQLDelight Query that
 * binds its arguments when it executes and turns each row into CacheInfo through a row mapper
 * wrapping a companion lambda. Each read query sits in one of six listener lists. Each write
 * (save, insert, deleteById) runs its statement and then notifies all six lists, fetched through
 * database.cacheInfoQueries, so every live query re-runs after any change. save flags matching
 * rows with needDelete = 1 instead of removing them, and findAll reads back only those flagged
 * rows.
 */
package app.cache

import app.cache2.CacheInfo
import app.cache2.CacheRepository
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Extends TransacterImpl on the same driver, which supplies notifyQueries and transaction support
 * for these statements.
 */
class CacheInfoQueries(
  private val database: CacheDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), CacheRepository {
  /**
   * Listener lists: a Query built with one of these lists registers its listeners there, and
   * notifyQueries walks the lists after writes. CopyOnWriteArrayList lets listeners be added or
   * removed while a notification is iterating.
   */
  internal val allInquiryYearMonthQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val byIdQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val sameReqInfoQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val needDeleteQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val lastInsertedQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Shared by every SelectByInquiryYearMonthQuery, whatever month it was built for, so one write
   * wakes all of them.
   */
  internal val inquiryYearMonthQueries: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Returns only rows with needDelete = 1, which are the rows save has flagged. The result can
   * change after any save, insert or deleteById, because each of them notifies needDeleteQueries.
   */
  override fun findAll(): Query<CacheInfo> = Query(575718380, needDeleteQueries, driver,
      "cacheInfo.sq", "selectNeedDelete", """
  |SELECT *
  |FROM cacheInfo
  |WHERE needDelete = 1
  """.trimMargin(), NeedDeleteRowMapper(NeedDeleteMapper))

  /**
   * Looks up one row by id. An unknown id gives an empty result, not an error.
   */
  override fun findById(id: Long): Query<CacheInfo> = SelectByIdQuery(id,
      SelectByIdRowMapper(SelectByIdMapper))

  /**
   * All three request fields must match. A null reqNextTransactionNo matches only rows whose
   * column is NULL, through the IS branch in SelectBySameReqInfoQuery.
   */
  override fun findByRequest(
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
  ): Query<CacheInfo> = SelectBySameReqInfoQuery(reqInquiryYearMonth, reqRecCount,
      reqNextTransactionNo, SelectBySameReqInfoRowMapper(SelectBySameReqInfoMapper))

  /**
   * SQLite's last_insert_rowid() is per connection, so call this after insert on the same driver.
   * Before any insert on that connection it is 0, and the result is then normally empty.
   */
  override fun findLatest(): Query<CacheInfo> = Query(-34356967, lastInsertedQueries, driver,
      "cacheInfo.sq", "selectLastInserted", """
  |SELECT *
  |FROM cacheInfo
  |WHERE rowid = last_insert_rowid()
  """.trimMargin(), LastInsertedRowMapper(LastInsertedMapper))

  /**
   * Flags rather than deletes: every row with the same request triple gets needDelete = 1.
   * Example: save("X", 50, null) flags each row with month "X", count 50 and a NULL transaction
   * number, and leaves rows with a non-null number untouched.
   */
  override fun save(
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
  ) {
    // A NULL transaction number can only be matched with IS
    driver.execute(null, """
    |UPDATE cacheInfo
    |SET needDelete = 1
    |WHERE reqInquiryYearMonth = ? AND reqRecCount = ? AND reqNextTransactionNo ${ if (reqNextTransactionNo == null) "IS" else "=" } ?
    """.trimMargin(), 3) {
      bindString(1, reqInquiryYearMonth)
      bindLong(2, reqRecCount)
      // A null value binds SQL NULL, which matches only through the IS form chosen above. With
      // "=", a NULL would never match.
      bindString(3, reqNextTransactionNo)
    }
    // The statement above runs with a null identifier because its SQL text changes with
    // reqNextTransactionNo. All six lists are notified, not just needDeleteQueries.
    notifyQueries(1595008799, { database.cacheInfoQueries.inquiryYearMonthQueries + database.cacheInfoQueries.sameReqInfoQueries + database.cacheInfoQueries.lastInsertedQueries + database.cacheInfoQueries.byIdQueries + database.cacheInfoQueries.needDeleteQueries + database.cacheInfoQueries.allInquiryYearMonthQueries })
  }

  /**
   * Returns every row for one month, whether flagged or not.
   */
  override fun findByInquiryYearMonth(reqInquiryYearMonth: String): Query<CacheInfo> {
    val mapper = SelectByInquiryYearMonthMapper
    return SelectByInquiryYearMonthQuery(reqInquiryYearMonth,
        SelectByInquiryYearMonthRowMapper(mapper))
  }

  /**
   * Gives one string per row with no DISTINCT, so a month stored in three rows appears three
   * times.
   */
  override fun findInquiryYearMonths(): Query<String> = Query(1357246356, allInquiryYearMonthQueries, driver,
      "cacheInfo.sq", "selectAllInquiryYearMonthFromCacheInfo", """
  |SELECT reqInquiryYearMonth
  |FROM cacheInfo
  """.trimMargin(), inquiryYearMonthStringMapper)

  /**
   * id and needDelete are not in the column list, so the table itself supplies their values. Bind
   * indexes 1–7 follow the column order, so if you reorder one, reorder the other.
   */
  override fun insert(
    reqInquiryYearMonth: String,
    reqRecCount: Long,
    reqNextTransactionNo: String?,
    reqCacheUpdateDate: String?,
    resCacheUpdateDate: String?,
    resNextTransactionNo: String?,
    resCount: Long,
  ) {
    driver.execute(903909064, """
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
      bindLong(2, reqRecCount)
      bindString(3, reqNextTransactionNo)
      bindString(4, reqCacheUpdateDate)
      bindString(5, resCacheUpdateDate)
      bindString(6, resNextTransactionNo)
      bindLong(7, resCount)
    }
    // Uses the same number as this statement's identifier and, like save, wakes all six lists.
    notifyQueries(903909064, { database.cacheInfoQueries.inquiryYearMonthQueries + database.cacheInfoQueries.sameReqInfoQueries + database.cacheInfoQueries.lastInsertedQueries + database.cacheInfoQueries.byIdQueries + database.cacheInfoQueries.needDeleteQueries + database.cacheInfoQueries.allInquiryYearMonthQueries })
  }

  /**
   * A nonexistent id deletes nothing but still notifies every listener list.
   */
  override fun deleteById(id: Long) {
    driver.execute(1432284538, """
    |DELETE
    |FROM cacheInfo
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(1, id)
    }
    notifyQueries(1432284538, { database.cacheInfoQueries.inquiryYearMonthQueries + database.cacheInfoQueries.sameReqInfoQueries + database.cacheInfoQueries.lastInsertedQueries + database.cacheInfoQueries.byIdQueries + database.cacheInfoQueries.needDeleteQueries + database.cacheInfoQueries.allInquiryYearMonthQueries })
  }

  /**
   * Keeps its month and binds it on every execute(), so a re-run after a notify repeats the same
   * lookup. toString names the file and the query label.
   */
  private inner class SelectByInquiryYearMonthQuery<out T : Any>(
    private val reqInquiryYearMonth: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(inquiryYearMonthQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2018175624, """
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byIdQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(49058333, """
    |SELECT *
    |FROM cacheInfo
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(1, cacheId)
    }

    override fun toString(): String = "cacheInfo.sq:selectById"
  }

  /**
   * Rebuilds the SQL text on each execute() from reqNextTransactionNo, using IS for null and =
   * otherwise. For this reason it passes a null identifier instead of a fixed one.
   */
  private inner class SelectBySameReqInfoQuery<out T : Any>(
    private val reqInquiryYearMonth: String,
    private val reqRecCount: Long,
    private val reqNextTransactionNo: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(sameReqInfoQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM cacheInfo
    |WHERE reqInquiryYearMonth = ? AND reqRecCount = ? AND reqNextTransactionNo ${ if (reqNextTransactionNo == null) "IS" else "=" } ?
    """.trimMargin(), 3) {
      bindString(1, reqInquiryYearMonth)
      bindLong(2, reqRecCount)
      bindString(3, reqNextTransactionNo)
    }

    override fun toString(): String = "cacheInfo.sq:selectBySameReqInfo"
  }

  /**
   * Five lambdas with the same body pass the nine column values positionally into CacheInfo. Their
   * parameter order must match both the CacheInfo constructor and the row mappers' column indexes.
   */
  private companion object {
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
         * A NULL reqInquiryYearMonth would make !! throw a NullPointerException here.
         */
        val inquiryYearMonthStringMapper: (SqlCursor) -> String = { cursor ->
      cursor.getString(0)!!
    }
  }
}
