/*
 * Serves the phone-number change flow through the caller's launcher. navigate starts the auth
 * activity with a bare intent, and navigateWithKey hands the password to
 * SecurityPasswordActivity.start, which builds its own intent. Both start their screen for result,
 * so each answer returns to the callback registered with the launcher that was passed in.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.misc.soltenor.PhoneNumberRouter
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity

/**
 * `PhoneNumberAuthNavigator`クラスは、`PhoneNumberRouter`インタフェースを実装し、
 * ユーザーが電話番号を変更する際のUI遷移を管理するクラスです。
 *
 * - `navigate`：
 *   ResonaAuthActivityを開始する。
 *
 * - `navigateWithKey`：
 *   SecurityPasswordActivityを開始する。
 */
class PhoneNumberAuthNavigator : PhoneNumberRouter {
    override fun navigate(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // FragmentActivity is used only as the Context for the explicit intent, and null means no
        // launch options.
        launcher.launch(Intent(activity, ResonaAuthActivity::class.java), null)
    }

    override fun navigateWithKey(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        password: String
    ) {
        // SecurityPasswordActivity.start builds the intent.
        SecurityPasswordActivity.start(context, launcher, password)
    }
}
