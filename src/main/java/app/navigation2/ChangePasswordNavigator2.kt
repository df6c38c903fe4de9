/*
 * Implements the settings ChangePasswordNavigator by starting three screens for result through the
 * caller's ActivityResultLauncher, so each screen's outcome returns to whatever callback
 * registered that launcher. The auth and remittance-limit screens get a bare explicit intent,
 * while the password screen goes through ChangePasswordActivity.start. No state is kept, so the
 * methods can be called in any order.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivity
import jp.co.qualatro.rgra.feature.changepassword.TransitionType
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity
import settings.ChangePasswordNavigator

/**
 * 認証画面、パスワード変更画面、送金限度額画面への遷移を管理するクラス
 */
class ChangePasswordNavigator2 : ChangePasswordNavigator {

    override fun openAuth(
        context: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // The null second argument means no ActivityOptions are passed for this launch.
        launcher.launch(Intent(context, ResonaAuthActivity::class.java), null)
    }

    override fun openChangePassword(
        context: Context,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // PUSH is handed to the activity's own start helper, which builds the intent and launches
        // it with the launcher.
        ChangePasswordActivity.start(context, launcher, TransitionType.PUSH)
    }

    override fun openRemittanceLimit(
        context: Context,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(context, RemittanceLimitTopActivity::class.java), null)
    }
}
