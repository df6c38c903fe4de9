/*
 * Closes every given driver, then deletes each database file the context lists.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import app.concurrent.ExternalService

class DatabaseDeleter(private val dependency: DeleterDep) : ExternalService {

    override fun delete(): Boolean {
        dependency.drivers.forEach { it.close() }

        val ctx = dependency.context
        ctx.databaseList().forEach { name ->
            SQLiteDatabase.deleteDatabase(ctx.getDatabasePath(name))
        }

        // Lists again after deleting, so this is true only when no database remains.
        return ctx.databaseList().isEmpty()
    }
}
