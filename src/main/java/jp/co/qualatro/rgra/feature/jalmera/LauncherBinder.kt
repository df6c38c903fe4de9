/*
 * A contract for attaching an ActivityResultLauncher of Intent to a FragmentActivity; implementors
 * decide how the launcher is used.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

interface LauncherBinder {
    fun bindLauncher(fragmentActivity: FragmentActivity, launcher: ActivityResultLauncher<Intent>)
}
