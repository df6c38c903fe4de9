/*
 * Creates CacheProvider instances by wrapping the given driver in a new CacheDatabase, reachable
 * from Java via the static create and from Kotlin via CacheProvider(driver).
 */
package app.cache

import app.cache2.CacheProvider
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

object CacheDatabaseFactory {
  @JvmStatic
  fun create(
    holder: KClass<CacheProvider>,
    driver: SqlDriver,
  ): CacheProvider = CacheDatabase(driver)
}

/**
 * `CacheProvider(driver)`: the cache database on the given driver.
 */
operator fun CacheProvider.Companion.invoke(driver: SqlDriver): CacheProvider =
  CacheDatabaseFactory.create(CacheProvider::class, driver)
