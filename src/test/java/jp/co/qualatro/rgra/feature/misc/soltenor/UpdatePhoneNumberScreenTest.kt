/*
 * Exercises the phone-number update against the stub server. The first test starts on the
 * contact-information top and takes the update intent it starts for a result. It then answers bank
 * authentication, fills the three-part mobile entry, confirms, and replays a transaction-password
 * result that saves the number. The second test builds the update directly, for a contact marked
 * unchangeable, and expects the unavailable reason. Results are fed back through Robolectric
 * shadows instead of real screens, and the password returned under KEY_PASSWORD is the one seeded
 * for the customer.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.texts

/** The phone-number update as the contact-information top opens it, for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class UpdatePhoneNumberScreenTest {

    @Test
    fun aNewMobileNumberIsSavedWithTheTransactionPassword() {
        val customer = StartedServer.server.customers.single()
        // Seeds the transaction password the stub server holds for the customer. It equals the
        // value returned from the password screen further down.
        StartedServer.server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        startSignedIn()
        val miscActivity = Robolectric.buildActivity(MiscActivity::class.java).setup().get()
        val misc = miscActivity.window.decorView
        misc.await("the registered mobile number") { it.text == "090-1234-5678" }
        tap(misc.texts().filter { it.hasOnClickListeners() }.toList()[1]) // the phones header's button
        // The top starts the update for a result, so its intent is taken from the
        // started-for-result queue and used to build the update directly.
        val opened = shadowOf(miscActivity).nextStartedActivityForResult.intent

        // The check finds the numbers changeable; bank authentication comes first.
        val update = Robolectric.buildActivity(UpdatePhoneNumberActivity::class.java, opened).setup().get()
        var auth: Intent? = null // past what the Top started for its results
        awaitMain({ "no bank authentication" }) {
            // Pulls started-for-result intents until the bank-authentication one turns up,
            // skipping any others. When the queue runs dry, auth stays null and the wait goes on.
            auth = generateSequence { shadowOf(update).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == ResonaAuthActivity::class.java.name }
            auth != null
        }
        shadowOf(update).receiveResult(auth!!, Activity.RESULT_OK, null)

        // The mobile number changed, on to the confirmation.
        val screen = update.window.decorView
        screen.await("the entry") { it.text == "Next" }
        // The change control is found by content description, not by text, and single() expects
        // exactly one match.
        tap(arrayListOf<View>().also { screen.findViewsWithText(it, "Change the mobile number", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single())
        // Each part's field is matched by the hint of the TextInputLayout two parents above the
        // EditText, so the test relies on that nesting.
        listOf("Mobile area code" to "090", "Mobile exchange" to "9876", "Mobile number" to "5432").forEach { (hint, part) ->
            (screen.await(hint) { it is EditText && (it.parent.parent as? TextInputLayout)?.hint == hint } as EditText).setText(part)
        }
        // Waiting for an enabled Next makes sure all three parts were accepted before moving on.
        tap(screen.await("next") { it is Button && it.text == "Next" && it.isEnabled })

        // Confirmed with the transaction password, the change is saved and the update closes with OK.
        screen.await("the new number") { it.text == "090-9876-5432" }
        tap(screen.await("change") { it is Button && it.text == "Change" })
        val password = shadowOf(update).nextStartedActivityForResult.intent
        assertEquals(SecurityPasswordActivity::class.java.name, password.component?.className)
        shadowOf(update).receiveResult(password, Activity.RESULT_OK, Intent().putExtra("KEY_PASSWORD", "Abcdefg1"))
        awaitMain({ "not closed" }, Duration.ofMillis(100)) { update.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
        // The saved number is read back from acceptingMobilePhone, in the same hyphenated form
        // that the confirmation showed.
        assertEquals("090-9876-5432", StartedServer.server.contact.contactOf(customer).acceptingMobilePhone)
    }

    @Test
    fun numbersTheBankCanNotChangeNowShowTheUnavailableScreenWithItsReason() {
        val server = StartedServer.server
        // Marking the contact unchangeable before sign-in is what the update's availability check
        // sees.
        server.contact.contactOf(server.customers.single()).phoneChangeable = false
        startSignedIn()

        val intent = Intent(RuntimeEnvironment.getApplication(), UpdatePhoneNumberActivity::class.java)
            .putExtra("KEY_PREVIOUS_MOBILE_NUMBER", "090-1234-5678")
        val update = Robolectric.buildActivity(UpdatePhoneNumberActivity::class.java, intent).setup().get()
        update.window.decorView.await("the bank's reason") { it.text == "The phone numbers can't be changed now." }
        update.onBackPressedDispatcher.onBackPressed()
        // Idling runs the back-press handling before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(update.isFinishing)
    }
}
