/*
 * Starts the next step of the flow from a context, reporting its result to the caller through the
 * given result launcher.
 */
package jp.co.qualatro.rgra.feature.resona_auth.securitypassword

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface SecurityPasswordRouter {
    fun launch(context: Context, resultLauncher: ActivityResultLauncher<Intent>)
}
