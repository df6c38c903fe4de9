package jp.co.qualatro.rgra.feature.passcode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.di.appDi
import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import prefmodule.SecurityModuleProvider
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import app.dialog.AndroidUtils
import app.passcode.ui.PasscodeFragmentBinding
import app.passcode.ui.PasscodeLogoutFragmentBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.shownDialog
import stubs.server.tap
import stubs.server.texts
import stubs.server.typeKeys

/** The passcode screens as the app's start shows them: the lock, the forced logout and the settings confirmation. */
@RunWith(AppStartRunner::class)
class PasscodeScreenTest {

    private lateinit var splash: ActivityController<SplashActivity>

    /**
     * Signed in with the passcode 1357 (stored as the set-up screens store it), with [biometrics] on as the first
     * step's biometrics screen leaves them (a new key, the setting on), started: the lock's intent.
     */
    private fun startLocked(biometrics: Boolean = false): Intent {
        val server = StartedServer.server
        server.branchesAndLoans.tradingStatus[server.customers.single()] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        StartedServer.signIn(passCode = AndroidUtils.sha256Base64("1357"))
        if (biometrics) {
            appDi.direct.instance<SignatureVerifier>(tag = Alias.Biometrics).reset()
            SecurityModuleProvider.providePrefs(appDi.direct).useBiometrics = true
        }
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        return startedScreens().single()
    }

    private fun Activity.passcode() =
        DataBindingUtil.getBinding<PasscodeFragmentBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun PasscodeFragmentBinding.type(code: String) = root.typeKeys(code)

    @Test
    @Config(qualifiers = "w320dp-h470dp") // a small phone: the whole keypad shows
    fun aWrongPasscodeCountsDownTheTriesAndTheRightOneUnlocks() {
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startLocked()).setup().get()
        val screen = lock.passcode()

        screen.type("2468")
        awaitMain({ "title: ${screen.titleText.text}" }, Duration.ofMillis(50)) {
            screen.titleText.text == lock.resources.getQuantityString(R.plurals.passcode_retry, 5, 5)
        }
        assertTrue(!lock.isFinishing)

        screen.type("1357")
        awaitMain({ "still locked: ${screen.titleText.text}" }, Duration.ofMillis(50)) { lock.isFinishing }
    }

    @Test
    fun withBiometricsOnTheLockShownOnComingBackFromTheBackgroundIsOpenedByTheSystemsPrompt() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) // usable: the lock's check (BiometricHelper.isAvailable) passes
        }
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startLocked(biometrics = true)).setup()
        var asked: BiometricPrompt? = null
        awaitMain { ShadowBiometricPrompt.getCurrentPrompt().also { asked = it } != null } // the lock asks the system's prompt at once
        // To the background (the process stops 700 ms after its last screen) and back: the lock again.
        lock.pause().stop()
        splash.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        lock.start()
        val again = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startedScreens().single()).setup().get()

        // Its prompt succeeds: the system hands back the signature the lock gave it, unlocked (Robolectric's
        // prompt hands back none, so its callback is answered as the system answers a prompt with a crypto object).
        awaitMain { ShadowBiometricPrompt.getCurrentPrompt().let { it != null && it !== asked } }
        val signature = ViewModelProvider(again)[PasscodeViewModel::class.java].authObjectEvent.value!!.peekContent().authRequiredObject.signature!!
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(
            ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, BiometricPrompt.CryptoObject(signature)),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC),
            )
        )
        awaitMain({ "still locked" }, Duration.ofMillis(50)) { again.isFinishing }
    }

    @Test
    fun theSixthWrongPasscodeOpensTheForcedLogout() {
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startLocked()).setup().get()
        val screen = lock.passcode()
        for (left in 5 downTo 1) {
            screen.type("2468")
            awaitMain({ "title: ${screen.titleText.text}" }, Duration.ofMillis(50)) {
                screen.titleText.text == lock.resources.getQuantityString(R.plurals.passcode_retry, left, left)
            }
        }
        screen.type("2468")
        val opened = startedScreens().last()
        assertEquals(PasscodeLogoutActivity::class.java.name, opened.component?.className)
        // Its button logs the device out; the app starts again at the first step. While the bank is closed for
        // maintenance, its notice shows, and the notice's OK tries again.
        val logout = Robolectric.buildActivity(PasscodeLogoutActivity::class.java, opened).setup().get()
        StartedServer.server.maintenance = "Closed for maintenance until 6:00."
        tap(DataBindingUtil.getBinding<PasscodeLogoutFragmentBinding>(logout.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.logoutButton)
        val notice = logout.shownDialog("TAG_DIALOG_MAINTENANCE", "Closed for maintenance until 6:00.")
        StartedServer.server.maintenance = null
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain({ "still open" }, Duration.ofMillis(50)) { logout.isFinishing }
        assertEquals(FirstStepActivity::class.java.name, startedScreens().last().component?.className)
    }

    @Test
    @Config(qualifiers = "h2400dp") // the whole settings list at once
    fun turningUsePasscodeOffInTheSettingsAsksForThePasscodeAndTheConfirmedLockIsOff() {
        startLocked()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val title = app.getString(R.string.use_passcode)
        fun passcodeSwitch(on: Boolean) = settings.window.decorView.await("the passcode switch ${if (on) "on" else "off"}") {
            it is SwitchCompat && it.isChecked == on && (it.parent as ViewGroup).texts().any { text -> text.text == title }
        }
        passcodeSwitch(on = true)
        tap(settings.window.decorView.await(title) { it.text == title })
        val asked = shadowOf(settings).nextStartedActivityForResult
        assertEquals(PasscodeSettingsActivity::class.java.name to 4040, asked.intent.component?.className to asked.requestCode)
        val confirm = Robolectric.buildActivity(PasscodeSettingsActivity::class.java, asked.intent).setup().get()
        confirm.passcode().type("1357")
        awaitMain({ "still open" }, Duration.ofMillis(50)) { confirm.isFinishing }
        // Its answer (OK) back to the settings: the switch goes off and the lock with it.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        passcodeSwitch(on = false)
        assertEquals(false, SecurityModuleProvider.providePrefs(appDi.direct).shouldLock)
    }
}
