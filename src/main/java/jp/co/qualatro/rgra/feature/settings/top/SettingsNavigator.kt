/*
 * Declares the navigation operations the settings screen calls, each launched from a Context or an
 * AppCompatActivity. SettingsRouter is an alias for this same interface.
 */
package jp.co.qualatro.rgra.feature.settings.top

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability

interface SettingsNavigator {
    fun openPasswordChange(context: Context)
    fun openHelpPage(context:Context)
    fun openAboutScreen(context: Context)
    fun openLicenses(context: Context)
    fun openPrivacyPolicy(context: Context)
    fun openTermsPage(context: Context)
    fun openCustomerSupport(context: Context)
    fun openSupportSite(context: Context)
    /**
     * SettingsEventHandler calls this with requestCode 3030 for the ResetPassword item.
     */
    fun launchForResult(activity: AppCompatActivity, requestCode:Int)
    fun launchPhoneAuth(context: Context, launcher: ActivityResultLauncher<Intent?>, stateMachine: PhoneAuthAvailability)
    /**
     * Unlike the other methods, context and url are nullable here, while the launcher takes a
     * non-null Intent.
     */
    fun launchUrlIntent(context: Context?, launcher: ActivityResultLauncher<Intent>, url: String?)
    fun showRequestDialog(activity: AppCompatActivity, requestCode:Int)
    fun showLogoutConfirm(activity: AppCompatActivity)
}

/** The name app.navigation2.SettingsNavigator implements. */
typealias SettingsRouter = SettingsNavigator
