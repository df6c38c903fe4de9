/*
 * Type token holding SQLDelight's SqlDriver type for runtime lookup through TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.database

import com.squareup.sqldelight.db.SqlDriver
import org.kodein.type.TypeReference

class SqlDriverTypeToken : TypeReference<SqlDriver>()
