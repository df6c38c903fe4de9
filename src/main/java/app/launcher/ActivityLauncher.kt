/*
 * Starts a screen from a context, either directly or through a result launcher.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface ActivityLauncher {
    fun launch(context: Context)

    fun launchForResult(context: Context, callback:  ActivityResultLauncher<Intent>)
}
