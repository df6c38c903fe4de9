package jp.co.qualatro.rgra.feature.misc.updaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import java.time.Duration
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.tap
import stubs.server.awaitMain
import stubs.server.startedForResult
import stubs.server.texts

/** The address update as the contact-information top opens it, for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class UpdateAddressScreenTest {

    @Test
    fun theTownFoundByPostCodeWithItsNumbersIsSavedWithTheTransactionPassword() {
        val customer = StartedServer.server.customers.single()
        // The check finds the address changeable; bank authentication comes first.
        val update = Robolectric.buildActivity(UpdateAddressActivity::class.java, openTheUpdate()).setup().get()
        val auth = update.startedForResult(ResonaAuthActivity::class.java).intent
        shadowOf(update).receiveResult(auth, Activity.RESULT_OK, null)

        val screen = update.window.decorView
        enterTheNewAddress(screen)

        // Confirmed with the transaction password, the change is saved and the update closes with OK.
        tap(screen.await("change") { it is Button })
        val password = shadowOf(update).nextStartedActivityForResult.intent
        assertEquals(SecurityPasswordActivity::class.java.name, password.component?.className)
        shadowOf(update).receiveResult(password, Activity.RESULT_OK, Intent().putExtra("KEY_PASSWORD", "Abcdefg1"))
        awaitMain({ "not closed" }, Duration.ofMillis(100)) { update.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
        assertEquals("東京都千代田区丸の内2-3-4", StartedServer.server.contact.contactOf(customer).acceptingAddress)
    }

    @Test
    fun theConfirmationRestoredAfterTheAppEndsShowsTheTownAndTakesThePassword() {
        val opened = openTheUpdate()
        val controller = Robolectric.buildActivity(UpdateAddressActivity::class.java, opened).setup()
        val update = controller.get()
        shadowOf(update).receiveResult(update.startedForResult(ResonaAuthActivity::class.java).intent, Activity.RESULT_OK, null)
        val screen = update.window.decorView
        enterTheNewAddress(screen)
        tap(screen.await("change") { it is Button })
        val password = shadowOf(update).nextStartedActivityForResult

        // The app is ended while the password screen is open: the confirmation comes back from the saved state,
        // town and numbers, and takes the password's answer.
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val restored = Robolectric.buildActivity(UpdateAddressActivity::class.java, opened).setup(saved).get()
        restored.window.decorView.await("the restored new address") { it.text.trim() == "東京都千代田区丸の内2-3-4" }
        shadowOf(restored).callOnActivityResult(password.requestCode, Activity.RESULT_OK, Intent().putExtra("KEY_PASSWORD", "Abcdefg1"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in and taps the address header's button on the contact-information top; gives the update it opens. */
    private fun openTheUpdate(): Intent {
        StartedServer.server.resonaAuth.securityPasswords[StartedServer.server.customers.single()] = "Abcdefg1"
        startSignedIn()
        val misc = Robolectric.buildActivity(MiscActivity::class.java).setup().get().window.decorView
        misc.await("the registered address") { it.text.isNotEmpty() && it.text.startsWith("東京都") }
        tap(misc.texts().first { it.hasOnClickListeners() }) // the address header's button
        return startedScreens().single()
    }

    /** The post code's town, then its numbers, up to the confirmation. */
    private fun enterTheNewAddress(screen: View) {
        (screen.await("the post code") { it is EditText } as EditText).setText("1000005")
        tap(screen.await("search") { it is Button && it.isEnabled })
        tap(screen.await("the town") { it.text == "東京都千代田区丸の内" })
        mapOf("Block" to "2", "Lot" to "3", "House number" to "4").forEach { (part, number) -> (screen.await(part) { it.hint == part } as EditText).setText(number) }
        tap(screen.await("next") { it is Button && it.isEnabled })
        screen.await("the new address") { it.text.trim() == "東京都千代田区丸の内2-3-4" } // the building (none) after an ideographic space
    }
}
