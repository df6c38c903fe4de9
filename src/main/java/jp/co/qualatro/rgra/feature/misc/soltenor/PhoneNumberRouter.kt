package jp.co.qualatro.rgra.feature.misc.soltenor

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 *  画面遷移を担う [PhoneNumberRouter]
 */
interface PhoneNumberRouter {
    /**
     * [launcher] を使って画面を起動する
     */
    fun navigate(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>)

    /** [key] を指定して [launcher] で画面を起動する。 */
    fun navigateWithKey(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        key: String
    )
}
