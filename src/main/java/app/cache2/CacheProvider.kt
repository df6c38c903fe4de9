/*
 * Bundles the cache database and repository behind one Transacter.
 */
package app.cache2

import com.squareup.sqldelight.Transacter

interface CacheProvider : Transacter {
    val database: CacheDatabase
    val repository: CacheRepository

    companion object
}
