/*
 * Drives phone authentication of one transaction end to end against the stub server.
 * toTheCodeEntry seeds a single phone for the only customer, signs in, runs the splash, opens
 * PhoneAuthActivity with keyTrxId "trx-1" and walks it through the PIN, the phone selection and
 * the SMS button by tapping views and waiting on the view model's state machine and the nav host's
 * primary fragment. Both tests start from that helper and read the code the server recorded in
 * sentCodes. One types that code and expects RESULT_OK carrying the transaction id. The other
 * types a different code and expects result code 2, with the transaction left unauthenticated.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.app.AlertDialog
import app.dialog.CommonDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.phoneauth.databinding.PhoneAuthFormBinding
import app.phoneauth.databinding.PhoneAuthFormHeaderBinding
import app.screen.PhoneAuthState2
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.PhoneAuthRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.awaitState
import stubs.server.tap

/** Phone authentication of a transaction, opened with its keyTrxId as the remittance-limit change opens it (SettingsNavigator.launchUrlIntent). */
@RunWith(AppStartRunner::class)
class PhoneAuthScreenTest {

    /** Opens the phone authentication of transaction trx-1 and takes it through the PIN, the picked phone and the SMS to the code entry. */
    private fun toTheCodeEntry(): Pair<PhoneAuthActivity, PhoneAuthFormBinding> {
        // single() fails the test unless the stub server holds exactly one customer, and every
        // later step relies on that one customer.
        val customer = StartedServer.server.customers.single()
        StartedServer.server.phoneAuth.phones[customer] = mutableListOf(PhoneAuthRoutes.Phone(7, "09011112222", true, false))
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(PhoneAuthActivity::class.java,
            Intent(app, PhoneAuthActivity::class.java).putExtra("keyTrxId", "trx-1")).setup().get()
        // The nav host's primaryNavigationFragment is the destination on screen; the cast fails if
        // the graph does not start at the PIN entry.
        val pinScreen = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as PhoneAuthEnterPinFragment
        val form = DataBindingUtil.findBinding<PhoneAuthFormHeaderBinding>(pinScreen.requireView())!!
        form.phoneInput.setText(customer.pin)
        tap(form.submitButton)
        // awaitState blocks until the machine reaches PhoneNoWaiting, and state is then read again
        // for the cast, so the list checked is the one from that state.
        val machine = ViewModelProvider(screen)[PhoneAuthViewModel::class.java].getStateMachine()
        machine.awaitState { it is PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting }
        val listed = machine.state as PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting
        assertEquals(listOf("09011112222"), listed.phoneNoList.map { it.phoneNo })
        // A phone that can take the code: the PIN screen moves on to the phone selection, which shows it.
        awaitMain({ "no phone selection" }) { pinScreen.parentFragmentManager.primaryNavigationFragment is PhoneAuthSelectPhoneFragment }
        tap(screen.window.decorView.await("the phone") { it.text.contains("09011112222") })
        val select = pinScreen.parentFragmentManager.primaryNavigationFragment as PhoneAuthSelectPhoneFragment
        tap(select.requireView().await("the SMS button") { it.text == "Send by SMS" })
        var codeScreen: Any? = null
        // The predicate stores the fragment it saw, so the code-entry fragment that passed the
        // check is the one whose binding is returned.
        awaitMain({ "no code entry" }) { codeScreen = select.parentFragmentManager.primaryNavigationFragment; codeScreen is PhoneAuthEnterAuthCodeFragment }
        return screen to DataBindingUtil.findBinding((codeScreen as PhoneAuthEnterAuthCodeFragment).requireView())!!
    }

    @Test
    fun thePinThePickedPhoneAndTheCodeItWasSentAuthenticateTheTransactionWhichReturnsToTheCaller() {
        val (screen, codeForm) = toTheCodeEntry()
        // entries.single() requires exactly one code to have been sent, and pairs it with the
        // transaction id it was sent for.
        val (trxId, code) = StartedServer.server.phoneAuth.sentCodes.entries.single().toPair()
        codeForm.phoneInput.setText(code)
        tap(codeForm.submitButton)
        awaitMain({ "no result" }) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(trxId, shadowOf(screen).resultIntent.getStringExtra("keyTrxId"))
    }

    /** The bank refuses a wrong code; its message shows, and the OK ends the phone auth as unretryable (2), which the caller goes back on. */
    @Test
    fun aWrongCodeIsRefusedWithTheBanksMessageAndEndsThePhoneAuthAsUnretryable() {
        val (screen, codeForm) = toTheCodeEntry()
        val (trxId, code) = StartedServer.server.phoneAuth.sentCodes.entries.single().toPair()
        // Picks a code that always differs from the sent one: if the sent code is 111111 it types
        // 222222, otherwise 111111.
        codeForm.phoneInput.setText(if (code == "111111") "222222" else "111111")
        tap(codeForm.submitButton)
        // The dialog is looked for in the child fragment manager of the fragment on screen after
        // the tap.
        val codeScreen = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        var dialog: CommonDialogFragment? = null
        // The predicate both finds the dialog fragment and checks that its dialog is showing, and
        // it stores the fragment for the lines below.
        awaitMain({ "no dialog" }) { dialog = codeScreen.childFragmentManager.findFragmentByTag("TAG_DIALOG_UNRETRYABLE") as CommonDialogFragment?; dialog?.dialog?.isShowing == true }
        dialog!!.dialog!!.window!!.decorView.await("the bank's message") { it.text == "The code is wrong." }
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain({ "still open" }) { screen.isFinishing }
        // 2 is the result code the test's comment calls unretryable.
        assertEquals(2, shadowOf(screen).resultCode)
        // getValue throws if the server never recorded the transaction, so this also checks that
        // the code was submitted for trxId.
        assertFalse(StartedServer.server.phoneAuth.transactions.getValue(trxId).authenticated)
    }
}
