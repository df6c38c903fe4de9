/*
 * Runs the deposit-detail statements against depositDetailsEntity and maps rows back into typed
 * values. Each write executes its SQL under an identifier, then passes the same identifier to
 * notifyQueries with both listener lists of the database's depositDetailsQueries. Listeners of any
 * live Query built by the two inner classes then learn the data changed. Reads return Query
 * objects whose execute binds parameters only when a result is requested.
 */
package app.cache

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

public class DepositDetailsQueries(
  private val cacheDatabase: CacheDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), app.cache2.CacheDatabase {
  /**
   * Removes every row whose cacheInfoId equals the argument; if no row matches, nothing changes.
   */
  public override fun deleteOlderThan(cacheInfoId: Long): Unit {
    driver.execute(-145444600, """
    |DELETE
    |FROM depositDetailsEntity
    |WHERE cacheInfoId = ?
    """.trimMargin(), 1) {
      bindLong(1, cacheInfoId)
    }
    // Both lists are notified, since a deleted row may also have been returned by a transactionNo
    // lookup.
    notifyQueries(-145444600) {
      cacheDatabase.depositDetailsQueries.byTransactionNoIndexes +
          cacheDatabase.depositDetailsQueries.byCacheInfoIdIndexes
    }
  }

  /**
   * transactionNo is the primary key, so at most one row comes back, and the !! holds because
   * cacheInfoId is NOT NULL.
   */
  public override fun findIdByInquiryYearMonth(transactionNo: String): Query<Long> =
      SelectCacheInfoIdByTransactionNoQuery(transactionNo) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Selects the rows for a cacheInfoId in ascending `order` and feeds each row's thirteen columns
   * to mapper by position; needUpdate is true only for a stored 1, and order is narrowed from Long
   * to Int.
   */
  public override fun <T : Any> runInTransaction(cacheInfoId: Long,
      mapper: (
    transactionNo: String,
    date: String,
    inquiryYearMonth: String,
    needUpdate: Boolean,
    depositAmount: Long?,
    withdrawalAmount: Long?,
    summary: String?,
    memo: String?,
    authCode: String?,
    cacheInfoId: Long,
    order: Int,
    cacheUpdateDate: String,
    depositBalanceAfterTransaction: Long?,
  ) -> T): Query<T> = SelectByCacheInfoIdQuery(cacheInfoId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getString(11)!!,
      cursor.getLong(12)
    )
  }

  public override fun upsert(
    transactionNo: String,
    date: String,
    inquiryYearMonth: String,
    needUpdate: Boolean,
    depositAmount: Long?,
    withdrawalAmount: Long?,
    summary: String?,
    memo: String?,
    authCode: String?,
    cacheInfoId: Long,
    order: Int,
    cacheUpdateDate: String,
    depositBalanceAfterTransaction: Long?,
  ): Unit {
    // INSERT OR REPLACE keys on transactionNo: an existing row with that number is replaced whole,
    // so a nullable argument passed as null stores NULL rather than keeping the old value.
    driver.execute(1504977153, """
    |INSERT OR REPLACE INTO depositDetailsEntity(
    |transactionNo,
    |date,
    |inquiryYearMonth,
    |needUpdate,
    |depositAmount,
    |withdrawalAmount,
    |summary,
    |memo,
    |authCode,
    |cacheInfoId,
    |`order`,
    |cacheUpdateDate,
    |depositBalanceAfterTransaction
    |)
    |VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)
    """.trimMargin(), 13) {
      bindString(1, transactionNo)
      bindString(2, date)
      bindString(3, inquiryYearMonth)
      // Stored as 1 or 0, matching the DEFAULT 0 column and the == 1L check on read.
      bindLong(4, if (needUpdate) 1L else 0L)
      bindLong(5, depositAmount)
      bindLong(6, withdrawalAmount)
      bindString(7, summary)
      bindString(8, memo)
      bindString(9, authCode)
      bindLong(10, cacheInfoId)
      bindLong(11, order.toLong())
      bindString(12, cacheUpdateDate)
      bindLong(13, depositBalanceAfterTransaction)
    }
    notifyQueries(1504977153) {
      cacheDatabase.depositDetailsQueries.byTransactionNoIndexes +
          cacheDatabase.depositDetailsQueries.byCacheInfoIdIndexes
    }
  }

  public override fun updateNextTransactionNo(inquiryYearMonth: String, cacheUpdateDate: String) {
    // Sets needUpdate = 1 on rows of the given inquiryYearMonth whose cacheUpdateDate differs from
    // the argument; with stored dates "X" and "Y" and argument "Y", only the "X" rows are set.
    driver.execute(1791338158, """
    |UPDATE depositDetailsEntity
    |SET needUpdate = 1
    |WHERE inquiryYearMonth = ? AND cacheUpdateDate != ?
    """.trimMargin(), 2) {
      bindString(1, inquiryYearMonth)
      bindString(2, cacheUpdateDate)
    }
    notifyQueries(1791338158) {
      cacheDatabase.depositDetailsQueries.byTransactionNoIndexes +
          cacheDatabase.depositDetailsQueries.byCacheInfoIdIndexes
    }
  }

  /**
   * CopyOnWriteArrayList lets queries add or remove themselves while notifyQueries iterates over a
   * snapshot.
   */
  internal val byTransactionNoIndexes: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val byCacheInfoIdIndexes: MutableList<Query<*>> = CopyOnWriteArrayList()

  private inner class SelectCacheInfoIdByTransactionNoQuery<T : Any>(
    private val transactionNo: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byTransactionNoIndexes, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1171416742, """
        |SELECT cacheInfoId
        |FROM depositDetailsEntity
        |WHERE transactionNo = ?
        """.trimMargin(), 1) {
      bindString(1, transactionNo)
    }

    public override fun toString(): String = "depositDetails.sq:selectCacheInfoIdByTransactionNo"
  }

  private inner class SelectByCacheInfoIdQuery<T : Any>(
    private val cacheInfoId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byCacheInfoIdIndexes, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1220357463, """
        |SELECT *
        |FROM depositDetailsEntity
        |WHERE cacheInfoId = ?
        |ORDER BY `order` ASC
        """.trimMargin(), 1) {
      bindLong(1, cacheInfoId)
    }

    public override fun toString(): String = "depositDetails.sq:selectByCacheInfoId"
  }
}
