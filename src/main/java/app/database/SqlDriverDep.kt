/*
 * Bundles a LabelHolder with an Android Context as one constructor argument.
 */
package app.database

import android.content.Context
import app.contract.LabelHolder

data class SqlDriverDep(
    val labelHolder: LabelHolder,
    val context: Context
)
