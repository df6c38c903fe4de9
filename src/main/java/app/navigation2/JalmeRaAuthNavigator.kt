/*
 * Fulfils LauncherBinder by starting the auth activity for result through the launcher the caller
 * supplies. bindLauncher does not keep the launcher, so the outcome reaches only the callback
 * registered with it.
 */
package app.navigation2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.jalmera.LauncherBinder

/**
 * `JalmeRaAuthNavigator`クラスは、`LauncherBinder`インターフェースを実装し、
 * Visaデビットカード申込時の認証画面へのUI遷移を管理するクラスです。
 *
 * - `bindLauncher`：
 *   提供されたランチャーを使用して、ResonaAuthActivityを起動します。
 */
class JalmeRaAuthNavigator : LauncherBinder {

    override fun bindLauncher(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launcher.launch(Intent(activity, ResonaAuthActivity::class.java), null)
    }
}
