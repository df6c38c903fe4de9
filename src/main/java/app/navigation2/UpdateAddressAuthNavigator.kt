/*
 * Handles the address change flow in the same two ways as the phone-number navigator.
 * launchForResult opens the auth activity through the caller's launcher, and launchWithKey passes
 * the password to SecurityPasswordActivity.start. Neither method keeps state, so results arrive
 * only at the callback registered with each launcher.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressRouter
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity

/**
 * 住所変更画面への遷移のインターフェースの実装クラス
 */
class UpdateAddressAuthNavigator : UpdateAddressRouter {
    override fun launchForResult(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(activity, ResonaAuthActivity::class.java), null)
    }

    override fun launchWithKey(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        password: String
    ) {
        SecurityPasswordActivity.start(context, launcher, password)
    }
}
