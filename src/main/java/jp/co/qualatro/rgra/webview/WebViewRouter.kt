package jp.co.qualatro.rgra.webview

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * Screens that [WebViewComponentActivity] opens for a result.
 */
interface WebViewRouter {
    /** Resona authentication; its result comes back through [launcher]. */
    fun navigate(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>)

    /** The daily transfer limit change; its result comes back through [launcher]. */
    fun navigateTo(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>)
}
