package app.cache2

import a4.e_2

interface CacheProvider : e_2 {
    val database: CacheDatabase
    val repository: CacheRepository

    /**
     * This empty companion lets extension functions be declared on CacheProvider itself.
     */
    companion object
}
