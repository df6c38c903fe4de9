/*
 * Drives the security password reset against the stub bank server. The app starts signed in, then
 * ChangePasswordActivity is built with a transition extra. One test cancels, then confirms the
 * reset, confirms success and completes the bank authentication launched for result, checking the
 * customer's stored password at each stage. The other leaves by the toolbar's back arrow and
 * checks that the password is unchanged. Every dialog or button click is followed by a 500 ms
 * advance of the main looper so that the debounced click takes effect.
 */
package jp.co.qualatro.rgra.feature.changepassword

import android.app.Activity
import android.content.Intent
import app.auth.binding.ResonaAuthFabBinding
import app.auth.binding.ResonaAuthFirstBinding
import binding.FragmentReenterPasswordBinding
import jp.co.qualatro.rgra.feature.resona_auth.EnterPasswordFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterPinFragment
import jp.co.qualatro.rgra.feature.resona_auth.ReenterPasswordFragment
import org.junit.Assert.assertFalse
import stubs.server.shownScreen
import stubs.server.tap
import stubs.server.await
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import binding.ChangePasswordBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.resona_auth.AppThemeResonaAuthActivity
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.awaitMain

/** The security password reset, as the settings' reset row opens it (SettingsNavigator.launchForResult), and the new password set in the bank authentication it opens. */
@RunWith(AppStartRunner::class)
class ChangePasswordScreenTest {

    /**
     * Waits until a dialog fragment under tag is attached, clicks its positive button by view id,
     * then advances past the debounce so the click's work runs before the caller checks the
     * server.
     */
    private fun ChangePasswordActivity.confirm(tag: String) {
        awaitMain({ "no dialog $tag" }) { supportFragmentManager.findFragmentByTag(tag) != null }
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(R.id.dialog_positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
    }

    /** Signs in from the app's start, then opens the screen as [transition] does. */
    private fun signedInScreen(transition: TransitionType): ChangePasswordActivity {
        // The sign-in must be in place before the splash is set up, so that the splash routes to
        // the Top rather than to the first step.
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top
        val app = RuntimeEnvironment.getApplication()
        // The transition reaches the activity as the "keyTypeTransition" extra of the intent it is
        // built with; the tests use MODAL and PUSH.
        return Robolectric.buildActivity(ChangePasswordActivity::class.java,
            Intent(app, ChangePasswordActivity::class.java).putExtra("keyTypeTransition", transition)).setup().get()
    }

    @Test
    fun theResetClearsThePasswordAtTheBankAndTheBankAuthenticationSetsANewOneRefusingOnesItsScreensCheck() {
        val server = StartedServer.server
        val customer = server.customers.single()
        // The stub keeps one password per customer. The reset shows up as this entry being
        // removed, and the new password as a new value under the same customer.
        server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        val screen = signedInScreen(TransitionType.MODAL)

        // The save button is reached through the data binding of the content view's first child,
        // which is the root of the ChangePasswordBinding layout.
        val save = DataBindingUtil.getBinding<ChangePasswordBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.saveButton
        save.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The confirmation's Cancel leaves the password at the bank.
        awaitMain({ "no confirmation" }) { screen.supportFragmentManager.findFragmentByTag("confirmDialogTag") != null }
        // Cancel is found in the confirmation dialog's window by its label, not by id.
        tap((screen.supportFragmentManager.findFragmentByTag("confirmDialogTag") as DialogFragment).dialog!!.window!!.decorView
            .await("cancel") { it.text == screen.getString(R.string.resona_dialog_button_cancel) })
        // A real-time wait, unlike the looper advance, lets work off the main thread reach the
        // stub server before the unchanged password is checked.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Abcdefg1", server.resonaAuth.securityPasswords[customer])
        save.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.confirm("confirmDialogTag")
        // The reset must be seen at the server before the success dialog is confirmed, since
        // confirming it moves on to the bank authentication.
        awaitMain({ "not reset at the bank" }) { customer !in server.resonaAuth.securityPasswords }
        screen.confirm("successDialogTag")

        // Confirming success launches the bank authentication for result. Its intent is taken from
        // the shadow so that the activity can be built from it here, and so that its result can be
        // handed back later.
        val auth = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(AppThemeResonaAuthActivity::class.java.name, auth.component?.className)
        assertEquals(OriginDisp.InitPassword, auth.getParcelableExtra<OriginDisp>("keyOriginalDisp"))

        // There the PIN, then the new password: one against the rules and a re-entry that differs are refused (the
        // screens' buttons stay off); the matching one is saved at the bank and goes back to the reset screen.
        val bankAuth = Robolectric.buildActivity(AppThemeResonaAuthActivity::class.java, auth).setup().get()
        // The seeded customer's PIN opens the password entry; the fab submits it.
        bankAuth.shownScreen<ResonaAuthFirstBinding>(EnterPinFragment::class.java).run { inputEditText.setText(customer.pin); tap(fab) }
        bankAuth.shownScreen<ResonaAuthFabBinding>(EnterPasswordFragment::class.java).run {
            passwordField.setText("secret12")
            // "secret12" leaves the submit button disabled, while "Secret123" is accepted and must
            // be typed again on the next screen.
            assertFalse(submitButton.isEnabled)
            passwordField.setText("Secret123")
            tap(submitButton)
        }
        bankAuth.shownScreen<FragmentReenterPasswordBinding>(ReenterPasswordFragment::class.java).run {
            passwordTextInputEdittext.setText("Secret124")
            // A re-entry of "Secret124" differs from "Secret123", so the submit button stays
            // disabled until the same value is typed.
            assertFalse(submitButton.isEnabled)
            passwordTextInputEdittext.setText("Secret123")
            tap(submitButton)
        }
        // First the server must hold the new password, then the authentication activity must be
        // finishing. Only then is its result handed to the reset screen.
        awaitMain({ "not saved at the bank" }) { server.resonaAuth.securityPasswords[customer] == "Secret123" }
        awaitMain({ "still open" }, Duration.ofMillis(50)) { bankAuth.isFinishing }
        // The two activities were built separately, so Robolectric does not pass the result
        // between them; it is delivered by hand, after which the reset screen itself reports
        // RESULT_OK.
        shadowOf(screen).receiveResult(auth, shadowOf(bankAuth).resultCode, shadowOf(bankAuth).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theBackArrowLeavesThePasswordAtTheBank() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        val screen = signedInScreen(TransitionType.PUSH)
        // Lets the screen's queued setup work run before the toolbar's children are inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val toolbar = DataBindingUtil.getBinding<ChangePasswordBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.toolbar
        // The toolbar's navigation button is its only ImageButton child; single() fails if there
        // is none or more than one.
        tap((0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }) // the back arrow
        awaitMain({ "still open" }) { screen.isFinishing }
        // Advancing past the debounce gives any request made on leaving a chance to run before the
        // password is checked as unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Abcdefg1", server.resonaAuth.securityPasswords[customer])
    }
}
