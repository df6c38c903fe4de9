/*
 * Drives the settings top through the app's own start: a customer is signed in on the stub server,
 * the splash runs, and SettingsActivity is built from an intent, either Home's or a plain one.
 * Rows are then tapped and the test checks the intent each tap starts, the security prefs from the
 * app's DI, the stub server's push settings or the app's session state. Robolectric records an
 * activity start without building the activity, so each screen reached is built by hand from the
 * recorded intent. The main looper is idled after each click, so debounced handlers have run
 * before their results are read.
 */
package jp.co.qualatro.rgra.feature.settings.top

import android.Manifest
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.authflow.SessionState2
import app.di.appDi
import app.home.HomeFragment
import app.dialog.AndroidUtils
import app.selbetra.ChangePasscodeBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.MebukiApplication
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.settings.changepasscode.ChangePasscodeActivity
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity
import jp.co.qualatro.rgra.feature.settings.language.LanguageActivity
import jp.co.qualatro.rgra.feature.settings.logout.LogoutActivity
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.feature.settings.push.PushActivity
import jp.co.qualatro.rgra.feature.top.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import prefmodule.SecurityModuleProvider
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.texts
import stubs.server.typeKeys

/** The settings top as the app opens it: each row opens its screen, and the pass-code switch is saved. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h2400dp") // the whole settings list at once
class SettingsScreenTest {

    /**
     * Taps the settings row titled by the string resource [title] and returns the intent that tap
     * started, or null if it started nothing.
     */
    private fun SettingsActivity.tap(title: Int): Intent? {
        // The match is on the title's text view, which is usually inside the clickable row rather
        // than being the row itself.
        var row: View = window.decorView.await(getString(title)) { it.text == getString(title) }
        // Climbs to the nearest ancestor with a click listener. If the walk passes the decor view,
        // the cast of the next parent fails and the test fails with it.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
        // Robolectric hands out each recorded start only once, so each call reads only the intent
        // from this tap and not one left by an earlier tap.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * The Robolectric application: it is used to build intents, read strings, grant permissions
     * and reach system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Signs in, starts the app (to the Top, or its lock with a [passCode]), then opens the settings as Home, My page and Analysis do. */
    private fun openSettings(passCode: String? = null): SettingsActivity {
        // The sign-in must come before the splash, because the splash decides from it where the
        // app starts.
        StartedServer.signIn(passCode)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The intents the splash started are read and dropped: neither the Top nor its lock is
        // built here.
        startedScreens()
        // Opened with a plain explicit intent; the first test covers the path through Home's menu.
        return Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
    }

    @Test
    fun homesMenuOpensTheSettingsWhereEachRowOpensItsScreenAndThePassCodeSwitchIsSaved() {
        // Here a plain sign-in is used, with no pass code, so the splash leads to the Top itself
        // and startedScreens() holds exactly that one intent.
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
        // Home is the primary fragment because the Top starts on the Home tab.
        val home = top.supportFragmentManager.primaryNavigationFragment as HomeFragment
        // Fires the settings menu item as a tap would, through the toolbar's menu.
        home.binding.toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The settings screen is built from the intent the Top started, not from a made-up one.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        // Maps each row title to the screen it must open. A row that starts nothing yields null,
        // which fails the comparison against the screen's class name.
        mapOf(
            R.string.sgs_notification to PushActivity::class, R.string.sg_change_passcode to ChangePasscodeActivity::class,
            R.string.ug_item_remittance_limit to RemittanceLimitTopActivity::class, R.string.language to LanguageActivity::class,
            R.string.logout to LogoutActivity::class,
        ).forEach { (title, screen) -> assertEquals(screen.java.name, settings.tap(title)?.component?.className) }

        // The pass-code switch starts off; tapped, the pass code is on and stored.
        val prefs = SecurityModuleProvider.providePrefs(appDi.direct)
        // Off, since the customer was signed in without a pass code.
        assertEquals(false, prefs.shouldLock)
        settings.tap(R.string.use_passcode)
        // The predicate ignores the view it is given, so this simply polls until the pref turns
        // true.
        settings.window.decorView.await("stored") { prefs.shouldLock }
    }

    @Test
    fun onADeviceWithBiometricsTheBiometricsSwitchIsSaved() {
        // The device is set to report that weak biometrics can authenticate before the settings
        // screen is built.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        }
        val settings = openSettings()
        val prefs = SecurityModuleProvider.providePrefs(appDi.direct)
        assertEquals(false, prefs.useBiometrics)
        settings.tap(R.string.biometric_authentication) // the system's biometric prompt, then the switch is on and stored
        // Waits until the screen has opened the system prompt. Only then can a session be
        // completed successfully.
        awaitMain { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settings.window.decorView.await("stored") { prefs.useBiometrics }
    }

    @Test
    fun pushSettingsComeFromTheServerAndATappedKindIsSwitchedOffThere() {
        // Granted first: without the permission the push screen shows its unavailable state
        // instead, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val opened = openSettings().tap(R.string.sgs_notification)!!
        val push = Robolectric.buildActivity(PushActivity::class.java, opened).setup().get()
        val server = StartedServer.server
        val customer = server.customers.single()
        val title = app.getString(R.string.push_setting_transfer_result_title)
        // The same climb from title text to clickable row as in tap, but on the push screen.
        var row: View = push.window.decorView.await(title) { it.text == title }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
        // The switch is sent to the server, so the test waits on the stub server's stored setting
        // rather than on the view.
        awaitMain { server.settings.pushSettingOf(customer, "transfer_result") == false }
        // The other kind stays on, so only the tapped kind was changed.
        assertEquals(true, server.settings.pushSettingOf(customer, "transfer_failure"))
    }

    @Test
    fun withoutTheNotificationPermissionPushIsUnavailableAndOpensTheSystemsNotificationSettings() {
        // The notification permission is left ungranted.
        val opened = openSettings().tap(R.string.sgs_notification)!!
        val controller = Robolectric.buildActivity(PushActivity::class.java, opened).setup()
        val push = controller.get()
        // On the unavailable screen, the first Button found is the only action the test needs.
        tap(push.window.decorView.await("the unavailable screen's button") { it is Button })
        val system = shadowOf(push).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        assertEquals(app.packageName, system.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // Allowed there, the push settings show on return.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Pausing and resuming stands in for coming back from the system settings. The push
        // settings must show after that, now that the permission is held.
        controller.pause().resume()
        push.window.decorView.await("the push settings") { it.text == app.getString(R.string.push_setting_transfer_result_title) }
    }

    @Test
    fun logoutsDialogButtonStartsTheUsersLogoutOnTheLoggingOutScreen() {
        val opened = openSettings().tap(R.string.logout)!!
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, opened).setup().get()
        // The dialog fragment is found by the tag "LogoutActivity".
        val dialog = (logout.supportFragmentManager.findFragmentByTag("LogoutActivity") as DialogFragment).requireDialog()
        // The literal "Logout" matches the button only under the test's default resources.
        tap(dialog.window!!.decorView.await("the logout button") { it is Button && it.text == "Logout" })
        // The last started intent is the newest one, the one from this tap.
        assertEquals(LoggingOutActivity::class.java.name, startedScreens().last().component?.className)
        // The tap moves the app's state machine into a logout for the reason ByUser.
        assertEquals(SessionState2.LogoutState(LogoutReason.ByUser), (app as MebukiApplication).stateMachine.state)
    }

    @Test
    fun theLogoutDialogStillWorksOnceAfterTheScreenIsTurned() {
        val opened = openSettings().tap(R.string.logout)!!
        // recreate() rebuilds the activity as a configuration change does.
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, opened).setup().recreate().get()
        // single() fails if the rebuilt screen holds no dialog fragment, or more than one.
        val dialog = logout.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        tap(dialog.window!!.decorView.await("the logout button") { it is Button && it.text == "Logout" })
        assertEquals(LoggingOutActivity::class.java.name, startedScreens().last().component?.className)
    }

    @Test
    fun theLanguageScreenOpensThisAppsLanguageSettings() {
        val opened = openSettings().tap(R.string.language)!!
        val language = Robolectric.buildActivity(LanguageActivity::class.java, opened).setup().get()
        // Clicks the first Button found; the language screen's action is taken to be that one.
        language.window.decorView.texts().first { it is Button }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        val system = shadowOf(language).nextStartedActivity
        assertEquals("android.settings.APP_LOCALE_SETTINGS", system.action)
        // The system screen is pointed at this app through a "package:" data URI.
        assertEquals("package:${app.packageName}", system.dataString)
    }

    /** The keypad of the change-passcode step titled [title], once shown; types [code] on it. */
    private fun ChangePasscodeActivity.type(title: String, code: String) {
        var view: View = window.decorView.await(title) { it.text == title }
        while (DataBindingUtil.getBinding<ChangePasscodeBinding>(view) == null) view = view.parent as View
        view.typeKeys(code)
    }

    @Test
    fun changingThePasscodeRefusesAWrongCurrentOneAndADifferingConfirmationThenStoresTheConfirmedNewOne() {
        // The pass code is stored as the sha256Base64 hash of "1357", the same form the final
        // assertion compares against.
        val opened = openSettings(passCode = AndroidUtils.sha256Base64("1357")).tap(R.string.sg_change_passcode)!!
        // The qualifiers change after the settings screen and before the change screen is built,
        // so only the change screen is laid out on the small phone.
        RuntimeEnvironment.setQualifiers("w320dp-h470dp") // a small phone: the whole keypad shows
        val change = Robolectric.buildActivity(ChangePasscodeActivity::class.java, opened).setup().get()
        // The trace: 2468 is wrong for the current code, so the retry title (plural passcode_retry
        // with 5) follows, and there 1357 is accepted. Next comes 2468 as the new code; the
        // confirmation 2460 differs, so the retry step asks for a new code again. There 2468 is
        // typed and then confirmed with 2468.
        change.type(change.getString(R.string.passcode_change_confirm), "2468")
        change.type(change.resources.getQuantityString(R.plurals.passcode_retry, 5, 5), "1357")
        change.type(change.getString(R.string.change_passcode_input_new), "2468")
        change.type(change.getString(R.string.change_passcode_confirm_passcode), "2460") // a confirmation that differs: set it again
        change.type(change.getString(R.string.change_passcode_input_retry_title), "2468")
        change.type(change.getString(R.string.change_passcode_confirm_passcode), "2468")
        // Waits for the screen to finish, reporting "not finished" if it does not.
        awaitMain({ "not finished" }, Duration.ofMillis(50)) { change.isFinishing }
        // Only the last confirmed code, 2468, is stored, hashed.
        assertEquals(AndroidUtils.sha256Base64("2468"), SecurityModuleProvider.providePrefs(appDi.direct).passCode)
    }
}
