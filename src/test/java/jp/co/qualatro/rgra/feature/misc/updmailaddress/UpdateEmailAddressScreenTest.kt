/*
 * Covers the e-mail update as the contact-information top opens it. Tapping the e-mail header
 * starts bank authentication, and after its OK result the top starts the update with the current
 * address. The entry helper types into the screen's EditText, idles, and returns the floating
 * button beside it. The flow calls the helper for the new address and again for its repeat, where
 * a mismatch leaves the button disabled. Sending opens the password screen, whose result is
 * replayed through the shadow, first with a wrong password and then with the right one.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.time.Duration
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.tapOk
import stubs.server.texts

/** The e-mail update as the contact-information top opens it after bank authentication. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class UpdateEmailAddressScreenTest {

    /** The entry field and its screen's button beside it. */
    private fun View.entry(text: String): FloatingActionButton {
        // The field is looked up anew on each call, so the same helper serves both the first entry
        // and the repeat.
        val field = await("an entry field") { it is EditText } as EditText
        field.setText(text)
        // Idling lets text changes settle, so the button's enabled state reflects the new text
        // before the button is returned.
        shadowOf(Looper.getMainLooper()).idle()
        // The button is a child of the field's grandparent's parent. The helper walks up those
        // three levels and expects exactly one FloatingActionButton there.
        return ((field.parent.parent as View).parent as ViewGroup).children.filterIsInstance<FloatingActionButton>().single()
    }

    @Test
    fun theNewAddressEnteredTwiceIsSavedWithTheTransactionPassword() {
        // The mail address is set on the customer object itself, which the later assertions read
        // back.
        val customer = StartedServer.server.customers.single().apply { mailAddress = "taro@example.jp" }
        StartedServer.server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        startSignedIn()
        val misc = Robolectric.buildActivity(MiscActivity::class.java).setup().get()
        misc.window.decorView.await("the registered e-mail") { it.text == "taro@example.jp" }
        tap(misc.window.decorView.texts().filter { it.hasOnClickListeners() }.toList()[2]) // the e-mail header's button
        val auth = shadowOf(misc).nextStartedActivityForResult.intent
        assertEquals(ResonaAuthActivity::class.java.name, auth.component?.className)
        shadowOf(misc).receiveResult(auth, Activity.RESULT_OK, null)
        // The top starts the update only after the auth OK, so this next queued intent is the
        // update's.
        val opened = shadowOf(misc).nextStartedActivityForResult.intent
        assertEquals("taro@example.jp", opened.getStringExtra("KEY_PREVIOUS_EMAIL_ADDRESS"))

        val update = Robolectric.buildActivity(UpdateEmailAddressActivity::class.java, opened).setup().get()
        val screen = update.window.decorView
        tap(screen.entry("hanako@example.jp"))
        // Entered again: a different address is refused, the same one goes on to the confirmation.
        assertFalse(screen.entry("hanako@example.co").isEnabled)
        screen.entry("hanako@example.jp").let { assertTrue(it.isEnabled); tap(it) }
        fun send(password: String) {
            tap(screen.await("send") { it.text == "Change email address" && it.isShown })
            val asked = shadowOf(update).nextStartedActivityForResult.intent
            assertEquals(SecurityPasswordActivity::class.java.name, asked.component?.className)
            // The password is returned under keyPassword here, whereas the address and phone tests
            // use KEY_PASSWORD.
            shadowOf(update).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("keyPassword", password))
        }
        // A wrong transaction password is refused with the bank's message and changes nothing; sent again, the right one saves.
        send("Abcdefg2")
        // The refusal arrives as the unretryable dialog. tapOk dismisses it, so the send button
        // can be tapped again.
        update.tapOk("TAG_DIALOG_UNRETRYABLE", "The password is wrong.")
        assertEquals("taro@example.jp", customer.mailAddress)
        send("Abcdefg1")
        // Only the right password lets the update finish, and the customer's address is then the
        // new one.
        awaitMain({ "not closed" }, Duration.ofMillis(100)) { update.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
        assertEquals("hanako@example.jp", customer.mailAddress)
    }
}
