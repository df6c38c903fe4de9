/*
 * Implements SettingsRouter. Most methods start a fixed activity with startActivity, two use
 * startActivityForResult with the caller's request code, two go through an ActivityResultLauncher,
 * and two open a web address held in a string resource. Each method's target is fixed by the code
 * alone: for example, openPasswordChange opens LanguageActivity, openCustomerSupport opens
 * LogoutActivity and showLogoutConfirm opens CardUsageSettingsActivity. Extras go under fixed
 * string keys that the target activities must read with the same names.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AndroidUtils
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivity
import jp.co.qualatro.rgra.feature.changepassword.TransitionType
import jp.co.qualatro.rgra.feature.passcode.PasscodeSettingsActivity
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthActivity
import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableActivity
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity
import jp.co.qualatro.rgra.feature.settings.changepasscode.ChangePasscodeActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity
import jp.co.qualatro.rgra.feature.settings.language.LanguageActivity
import jp.co.qualatro.rgra.feature.settings.licenses.LicensesActivity
import jp.co.qualatro.rgra.feature.settings.logout.LogoutActivity
import jp.co.qualatro.rgra.feature.settings.push.PushActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsRouter

class SettingsNavigator : SettingsRouter {
    override fun showRequestDialog(context: AppCompatActivity, requestCode: Int) {
        // The result returns to the calling activity's onActivityResult with this requestCode.
        context.startActivityForResult(Intent(context, PasscodeSettingsActivity::class.java), requestCode)
    }

    override fun openAboutScreen(context: Context) {
        context.startActivity(Intent(context, LicensesActivity::class.java))
    }

    override fun openPasswordChange(context: Context) {
        context.startActivity(Intent(context, LanguageActivity::class.java))
    }

    override fun launchForResult(context: AppCompatActivity, requestCode: Int) {
        val intent = Intent(context, ChangePasswordActivity::class.java).apply {
            // The change-password screen receives MODAL here, while SecurityPasswordNavigator
            // starts the same screen with PUSH, so the two entry points present it differently.
            putExtra(
                "keyTypeTransition", TransitionType.MODAL)
        }
        context.startActivityForResult(intent, requestCode)
    }

    override fun openTermsPage(context: Context) {
        context.startActivity(Intent(context, PushActivity::class.java))
    }

    override fun openCustomerSupport(context: Context) {
        context.startActivity(Intent(context, LogoutActivity::class.java))
    }

    override fun openHelpPage(context: Context) {
        context.startActivity(Intent(context, ChangePasscodeActivity::class.java))
    }

    override fun openPrivacyPolicy(context: Context) {
        context.startActivity(Intent(context, RemittanceLimitTopActivity::class.java))
    }

    /**
     * PhoneAuthUnavailableActivity is always opened here, and the availability value travels to it
     * under keyAuthAvailability instead of choosing the screen.
     */
    override fun launchPhoneAuth(context: Context, launcher: ActivityResultLauncher<Intent?>, authAvailability: PhoneAuthAvailability) {
        val intent = Intent(context, PhoneAuthUnavailableActivity::class.java).apply {
            putExtra("keyAuthAvailability", authAvailability)
        }
        launcher.launch(intent, null)
    }

    override fun launchUrlIntent(context: Context?, launcher: ActivityResultLauncher<Intent>, trxId: String?) {
        val intent = Intent(context, PhoneAuthActivity::class.java).apply {
            // trxId may be null and is passed through unchanged as a string extra.
            putExtra("keyTrxId", trxId)
        }
        launcher.launch(intent, null)
    }

    override fun showLogoutConfirm(context: AppCompatActivity) {
        context.startActivity(Intent(context, CardUsageSettingsActivity::class.java))
    }

    // Opens the page whose address is held in a string resource
    override fun openLicenses(context: Context) {
        AndroidUtils.openUrlFromResource(context, 2131887378)
    }

    override fun openSupportSite(context: Context) {
        // Uses the same helper as openLicenses, with a different string resource.
        AndroidUtils.openUrlFromResource(context, 2131887374)
    }
}
