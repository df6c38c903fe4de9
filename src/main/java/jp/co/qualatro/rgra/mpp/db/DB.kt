package jp.co.qualatro.rgra.mpp.db

import app.cache.CacheDatabase
import com.squareup.sqldelight.db.SqlDriver

/**
 * The app's databases: the schema each one is created with and its file name.
 */
enum class DB(val schema: SqlDriver.Schema, val fileName: String) {
    Deposit(CacheDatabase.Schema, "deposit.db"),
}
