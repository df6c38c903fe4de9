package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.feature.misc.updmailaddress.PasswordRouter
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressNavigator
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity

/**
 * メールアドレス変更画面への遷移のインターフェースの実装クラス
 */
class MailAddressAuthNavigator : PasswordRouter, UpdateEmailAddressNavigator {
    /** The transaction-password screen, answering with the password under "keyPassword". */
    override fun createPasswordInputIntent(context: Context): Intent =
        Intent(context, SecurityPasswordActivity::class.java).putExtra("keyPassword", "keyPassword")

    override fun launch(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        password: String
    ) {
        // Same call as in the address and phone number flows.
        SecurityPasswordActivity.start(context, launcher, password)
    }
}
