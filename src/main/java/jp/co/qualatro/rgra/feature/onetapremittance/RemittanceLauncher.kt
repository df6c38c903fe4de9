/*
 * Declares three ways to start remittance authentication: plain, with a transaction info string,
 * and fallback. Each takes the calling activity and an Intent ActivityResultLauncher.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

interface RemittanceLauncher {
    fun startAuthentication(activity: AppCompatActivity, launcher: ActivityResultLauncher<Intent>)
    fun startAuthenticationWithTag(
        activity: AppCompatActivity,
        launcher: ActivityResultLauncher<Intent>,
        transactionInfoString: String
    )
    fun startFallbackAuthentication(activity: AppCompatActivity, launcher: ActivityResultLauncher<Intent>)
}
