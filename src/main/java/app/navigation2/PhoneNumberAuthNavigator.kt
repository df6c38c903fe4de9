package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.misc.soltenor.FirstStepFragmentInjector
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity

/**
 * `PhoneNumberAuthNavigator`クラスは、`FirstStepFragmentInjector`インタフェースを実装し、
 * ユーザーが電話番号を変更する際のUI遷移を管理するクラスです。
 *
 * - `openAuth`：
 *   ResonaAuthActivityを開始する。
 *
 * - `openSecurityPassword`：
 *   SecurityPasswordActivityを開始する。
 */
class PhoneNumberAuthNavigator : FirstStepFragmentInjector {
    override fun openAuth(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Behaves exactly like UpdateAddressAuthNavigator.openAuth; the auth result returns
        // through the caller's launcher.
        launcher.launch(Intent(activity, ResonaAuthActivity::class.java), null)
    }

    override fun openSecurityPassword(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        password: String?
    ) {
        // A null password is forwarded as is; SecurityPasswordActivity.start builds the intent.
        SecurityPasswordActivity.start(context, launcher, password)
    }
}
