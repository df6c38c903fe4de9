/*
 * Groups the drivers to close and the Context whose databases DatabaseDeleter removes.
 */
package app.database

import android.content.Context
import com.squareup.sqldelight.db.SqlDriver

data class DeleterDep(
    val drivers: List<SqlDriver>,
    val context: Context
)
