package app.cache

import app.cache2.CacheProvider
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Each call wraps the given driver in a new CacheDatabase.
 */
object CacheDatabaseFactory {
  @JvmStatic
  fun create(
    holder: KClass<CacheProvider>,
    driver: SqlDriver,
  ): CacheProvider = CacheDatabase(driver)
}
