/*
 * Builds the cache database on a driver and exposes two query objects through CacheProvider:
 * repository yields cacheInfoQueries and database yields depositDetailsQueries. Schema creates
 * both tables at version 2 and upgrades older files through migrate. Both query objects receive
 * this database, so writes can notify the listener lists it holds.
 */
package app.cache

import app.cache2.CacheProvider
import app.cache2.CacheRepository
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class CacheDatabase(
  driver: SqlDriver,
) : TransacterImpl(driver), CacheProvider {
  override val repository: CacheRepository
    get() = cacheInfoQueries

  public override val database: app.cache2.CacheDatabase
    get() = depositDetailsQueries

  /**
   * Properties initialize in declaration order, and each query object gets this while construction
   * is still running; the getters above read them only when accessed.
   */
  public val cacheInfoQueries: CacheInfoQueries = CacheInfoQueries(this, driver)

  public val depositDetailsQueries: DepositDetailsQueries = DepositDetailsQueries(this, driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 2

    public override fun create(driver: SqlDriver) {
      // create writes the full version 2 layout, including depositBalanceAfterTransaction, so a
      // fresh file needs no migration step.
      driver.execute(null, """
          |CREATE TABLE cacheInfo (
          |id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |needDelete INTEGER DEFAULT 0 NOT NULL,
          |reqInquiryYearMonth TEXT NOT NULL,
          |reqRecCount INTEGER NOT NULL,
          |reqNextTransactionNo TEXT,
          |reqCacheUpdateDate TEXT,
          |resCacheUpdateDate TEXT,
          |resNextTransactionNo TEXT,
          |resCount INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Column order matters because selectByCacheInfoId reads SELECT * by position; the
      // migration's ADD COLUMN appends depositBalanceAfterTransaction last, matching index 12
      // here.
      driver.execute(null, """
          |CREATE TABLE depositDetailsEntity (
          |transactionNo TEXT NOT NULL PRIMARY KEY,
          |date Text NOT NULL,
          |inquiryYearMonth TEXT NOT NULL,
          |needUpdate INTEGER DEFAULT 0 NOT NULL,
          |depositAmount INTEGER,
          |withdrawalAmount INTEGER,
          |summary Text,
          |memo Text,
          |authCode Text,
          |cacheInfoId INTEGER NOT NULL,
          |`order` INTEGER NOT NULL,
          |cacheUpdateDate TEXT NOT NULL,
          |depositBalanceAfterTransaction INTEGER
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
      // Runs for any upgrade that crosses version 1, such as 1 to 2; an upgrade from 2 to 3 skips
      // both statements.
      if (oldVersion <= 1 && newVersion > 1) {
        // 新しいカラムを追加
        driver.execute(
          identifier = null,
          sql = "ALTER TABLE depositDetailsEntity ADD COLUMN depositBalanceAfterTransaction INTEGER",
          parameters = 0,
        )

        // cacheInfoのClear
        driver.execute(
          identifier = null,
          sql = "UPDATE cacheInfo\nSET resCacheUpdateDate = NULL",
          parameters = 0,
        )
      }
    }
  }
}
