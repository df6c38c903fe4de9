package jp.co.qualatro.rgra.feature.resona_auth

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.auth.binding.ResonaAuthBinding
import app.auth.binding.ResonaAuthFirstBinding
import app.auth.binding.ResonaAuthInputBinding2
import app.auth.binding.ResonaAuthSecondBinding
import binding.FragmentInquirePhoneNumberBinding
import binding.FragmentReenterEmailBinding
import binding.FragmentRequirePhoneNumberBinding
import binding.FragmentSelectPhoneNumberBinding
import binding.HeaderSelectPhoneNumberBinding
import java.time.Duration
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressActivity
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PhoneAuthRoutes
import stubs.server.ResonaAuthRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.shownScreen
import stubs.server.tap
import stubs.server.tapOk
import stubs.server.texts

/**
 * The bank authentication as the contact-information screen opens it before an e-mail change: the PIN, then the
 * code the bank sends to the picked phone (a wrong PIN or code is refused with the bank's message, and the right one
 * then goes on); its result goes back, and the e-mail change opens.
 * Its other steps: the e-mail address typed twice, the transfer limit (one over the bank's maximum is refused, then a good one goes on), the phone list's link to the inquiry, the notice when no phone can take the code.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp") // every row on the screen
class ResonaAuthScreenTest {

    /** The open bank authentication. */
    private lateinit var auth: ResonaAuthActivity

    /** Signs in, opens the bank authentication as the navigators do (no extras, for a result) and enters the PIN. */
    private fun pinEntered() {
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top
        auth = Robolectric.buildActivity(ResonaAuthActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ResonaAuthActivity::class.java)).setup().get()
        auth.shownScreen<ResonaAuthFirstBinding>(EnterPinFragment::class.java).run {
            inputEditText.setText(StartedServer.server.customers.single().pin)
            tap(fab)
        }
    }

    @Test
    fun theMailAddressAndTransferLimitTheBankAsksForAreSavedAndThePhoneListsOtherNumberLinkOpensTheInquiry() {
        val server = StartedServer.server
        val c = server.customers.single()
        server.resonaAuth.pending[c] = mutableSetOf(ResonaAuthRoutes.Step.MailAddress, ResonaAuthRoutes.Step.TransferLimit, ResonaAuthRoutes.Step.PhoneAuth)
        server.phoneAuth.phones[c] = mutableListOf(PhoneAuthRoutes.Phone(3, "09033334444", true, true))
        pinEntered()
        auth.shownScreen<ResonaAuthBinding>(EnterEmailFragment::class.java).run { passwordField.setText("hanako@example.jp"); tap(submitButton) }
        auth.shownScreen<FragmentReenterEmailBinding>(ReenterEmailFragment::class.java).run {
            emailTextInputEdittext.setText("hanako@example.com") // an address that differs is refused: the button stays off
            assertFalse(submitButton.isEnabled)
            emailTextInputEdittext.setText("hanako@example.jp")
            tap(submitButton)
        }
        auth.shownScreen<ResonaAuthInputBinding2>(RemittanceLimitFragment::class.java).run {
            editText.setText("12500000") // a limit over the bank's maximum is refused with its message
            awaitMain({ "the limit is refused" }) { fab.isEnabled }
            tap(fab)
            auth.tapOk("TAG_DIALOG_UNRETRYABLE", "The limit must be between 1 and 10000000 yen.")
            editText.setText("480000")
            tap(fab)
        }
        val list = auth.shownScreen<FragmentSelectPhoneNumberBinding>(SelectPhoneNumberFragment::class.java)
        assertEquals(480_000L, server.resonaAuth.transferLimits[c])
        assertEquals("hanako@example.jp", c.mailAddress)
        list.root.await("the phone") { it.text == "09033334444" }
        tap(DataBindingUtil.findBinding<HeaderSelectPhoneNumberBinding>(list.recyclerView.getChildAt(0))!!.otherPhoneText)
        auth.shownScreen<FragmentInquirePhoneNumberBinding>(InquirePhoneNumberFragment::class.java)
    }

    @Test
    fun withoutAPhoneThatCanTakeTheCodeTheRegistrationNoticeShows() {
        val c = StartedServer.server.customers.single()
        StartedServer.server.resonaAuth.pending[c] = mutableSetOf(ResonaAuthRoutes.Step.PhoneAuth)
        StartedServer.server.phoneAuth.phones[c] = mutableListOf(PhoneAuthRoutes.Phone(3, "0312345678", false, false))
        pinEntered()
        auth.shownScreen<FragmentRequirePhoneNumberBinding>(RequirePhoneNumberFragment::class.java)
    }

    @Test
    fun thePinAndTheCodeSentToThePickedPhoneAuthenticateAndTheCallerGoesOn() {
        val server = StartedServer.server
        val c = server.customers.single().apply { mailAddress = "taro@example.jp" }
        server.resonaAuth.pending[c] = mutableSetOf(ResonaAuthRoutes.Step.PhoneAuth)
        server.phoneAuth.phones[c] = mutableListOf(PhoneAuthRoutes.Phone(3, "09033334444", true, true))
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top

        val misc = Robolectric.buildActivity(MiscActivity::class.java).setup().get()
        misc.window.decorView.await("the phones") { it.text == "090-1234-5678" }
        tap(misc.window.decorView.texts().filter { it.hasOnClickListeners() }.elementAt(2)) // the e-mail header's button
        val opened = startedScreens().single()
        auth = Robolectric.buildActivity(ResonaAuthActivity::class.java, opened).setup().get()

        auth.shownScreen<ResonaAuthFirstBinding>(EnterPinFragment::class.java).run {
            inputEditText.setText(if (c.pin == "1111") "2222" else "1111") // a wrong PIN is refused with the bank's message
            tap(fab)
            auth.tapOk("TAG_DIALOG_UNRETRYABLE", "The PIN is wrong.")
            inputEditText.setText(c.pin)
            tap(fab)
        }
        val list = auth.shownScreen<FragmentSelectPhoneNumberBinding>(SelectPhoneNumberFragment::class.java)
        tap(list.root.await("the phone") { it.text == "09033334444" }.parent as View)
        tap(list.smsButton)
        auth.shownScreen<ResonaAuthSecondBinding>(EnterVerificationCodeFragment::class.java).run {
            val code = server.rgra.phoneCodes.values.single()
            inputEditText.setText(if (code == "111111") "222222" else "111111") // a wrong code is refused with the bank's message
            tap(fab)
            auth.tapOk("TAG_DIALOG_UNRETRYABLE", "The code is wrong.")
            inputEditText.setText(code)
            tap(fab)
        }
        awaitMain({ "still open" }, Duration.ofMillis(50)) { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)

        shadowOf(misc).receiveResult(opened, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        startedScreens().single().let {
            assertEquals(UpdateEmailAddressActivity::class.java.name, it.component?.className)
            assertEquals("taro@example.jp", it.getStringExtra("KEY_PREVIOUS_EMAIL_ADDRESS"))
        }
    }
}
