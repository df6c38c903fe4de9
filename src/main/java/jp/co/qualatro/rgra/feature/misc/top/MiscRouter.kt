package jp.co.qualatro.rgra.feature.misc.top

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * Each call takes the fragment's launcher, so the result returns to that fragment's registered
 * callback.
 */
interface MiscRouter {

    /**
     * Any of the three numbers may be null.
     */
    fun dialPhone(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        mobile: String?,
        tel: String?,
        business: String?
    )

    fun launchMailComposer(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>
    )

    fun openMap(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        address: String
    )

    fun copyText(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        text: String
    )
}
