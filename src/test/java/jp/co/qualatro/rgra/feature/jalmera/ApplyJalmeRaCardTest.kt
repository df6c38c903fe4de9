/*
 * Walks the debit card application through its fragments under Robolectric, with the stub server
 * from StartedServer. The first test builds the activity from a plain intent and answers the
 * bank-auth request with RESULT_OK. It then uses two local helpers: step waits until the nav
 * host's last child fragment is the expected class and returns it, and next clicks a button and
 * idles the main looper. After the confirm step it reads the application the server recorded,
 * waits for the accepted dialog, and checks the activity finishes with RESULT_OK. The second test
 * closes the service for the customer before sign-in and expects the unavailable fragment with no
 * bank auth started.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import app.dialog.AutoDismissDialogFragment
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.startedForResult

/** Debit card application as the app opens it: bank auth first, then explanation, terms, name, PIN, occupation and confirmation; the application goes to the bank and the screen closes. */
@RunWith(AppStartRunner::class)
class ApplyJalmeRaCardTest {

    @Test
    fun theApplicationFilledInStepByStepGoesToTheBank() {
        val server = StartedServer.server
        startSignedIn()

        // Opened as the app's navigator opens it (the my page's debit card row).
        val intent = Intent(RuntimeEnvironment.getApplication(), ApplyJalmeRaCardActivity::class.java)
        val activity = Robolectric.buildActivity(ApplyJalmeRaCardActivity::class.java, intent).setup().get()
        // The card can be applied for: the bank auth is asked first.
        val auth = activity.startedForResult(ResonaAuthActivity::class.java)
        // Feeding RESULT_OK back through the shadow lets the flow go on to the explanation step.
        // The null data returns no extras.
        shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null)

        fun step(screen: Class<out Fragment>): Fragment {
            awaitMain({ "no ${screen.simpleName}" }, Duration.ofMillis(50)) {
                // Only the last child of the nav host's fragment manager is checked, so an earlier
                // step left in the back stack does not end the wait.
                activity.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.lastOrNull()?.let(screen::isInstance) == true
            }
            // The wait above has already seen the nav host and a last fragment of the wanted
            // class, so the non-null assertion and last() hold here.
            return activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
        }
        fun Fragment.next(id: Int = R.id.nextButton) {
            requireView().findViewById<Button>(id).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
        }
        step(ApplyJalmeRaCardExplanationFragment::class.java).next()
        // The terms step moves on through its accept button rather than nextButton.
        step(ApplyJalmeRaCardTermsFragment::class.java).next(R.id.acceptButton)
        step(ApplyJalmeRaCardEnterInfoFragment::class.java).apply {
            // The names are typed in lower case, while the recorded application checked below is
            // expected to hold them in upper case.
            requireView().findViewById<EditText>(R.id.text_input_edittext_lastname).setText("yamada")
            requireView().findViewById<EditText>(R.id.text_input_edittext_firstname).setText("taro")
        }.next()
        step(ApplyJalmeRaCardEnterPinFragment::class.java).apply {
            requireView().findViewById<EditText>(R.id.pinInput).setText("4321")
        }.next()
        step(ApplyJalmeRaCardSelectOccupationFragment::class.java).apply {
            // No occupation chosen: Next stays off, so the application can't go on without one.
            val next = requireView().findViewById<Button>(R.id.nextButton)
            // Idling first lets pending updates run, so the disabled check sees the settled state
            // rather than the initial one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertFalse(next.isEnabled)
            // The spinner position comes from the enum ordinal, so the spinner's item order is
            // expected to match ApplyJalmeRaCardOccupation. Student is expected to be recorded as
            // "09" below.
            requireView().findViewById<Spinner>(R.id.cardTypeSpinner).setSelection(ApplyJalmeRaCardOccupation.Student.ordinal)
            awaitMain({ "Next still off" }, Duration.ofMillis(50)) { next.isEnabled }
        }.next()
        val confirm = step(ApplyJalmeRaCardConfirmFragment::class.java).apply { next(R.id.applyButton) }

        val cards = server.cards.cardsOf(server.customers.single())
        // awaitMain keeps running the main looper until the server holds an application for the
        // customer.
        awaitMain({ "no application at the bank" }) { cards.application != null }
        // Compares three fields of the recorded JSON by their string content. getValue throws if
        // any key is missing.
        assertEquals(
            listOf("TARO", "YAMADA", "09"),
            listOf("first_name", "last_name", "occupation").map { cards.application!!.getValue(it).jsonPrimitive.content },
        )
        // The screen says the bank accepted it, then closes with RESULT_OK.
        awaitMain({ "no accepted message" }, Duration.ofMillis(50)) { confirm.childFragmentManager.fragments.any { it is AutoDismissDialogFragment } }
        val message = confirm.childFragmentManager.fragments.filterIsInstance<AutoDismissDialogFragment>().single()
        // The dialog's text is searched in the dialog's own window, since it is not part of the
        // activity's view tree.
        message.requireDialog().window!!.decorView.await("the accepted message") { it.text == activity.getString(R.string.visa_debit_confirm_dialog_message_error) }
        awaitMain({ "screen not closed" }, Duration.ofMillis(100)) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aCardThatCannotBeAppliedForShowsTheUnavailableScreenWithoutAuth() {
        val server = StartedServer.server
        server.contact.closedServices[server.customers.single()] = mutableSetOf("01") // the debit card application
        startSignedIn()

        val intent = Intent(RuntimeEnvironment.getApplication(), ApplyJalmeRaCardActivity::class.java)
        val activity = Robolectric.buildActivity(ApplyJalmeRaCardActivity::class.java, intent).setup().get()
        awaitMain({ "no unavailable screen" }, Duration.ofMillis(50)) {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.lastOrNull() is ApplyJalmeRaCardUnavailableFragment
        }
        // Drains every activity the shadow recorded as started, so the check sees all of them, not
        // just the first.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(false, ResonaAuthActivity::class.java.name in started) // no bank auth
        // Back from the unavailable screen is expected to close the whole activity.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitMain({ "screen not closed" }, Duration.ofMillis(50)) { activity.isFinishing }
    }
}
