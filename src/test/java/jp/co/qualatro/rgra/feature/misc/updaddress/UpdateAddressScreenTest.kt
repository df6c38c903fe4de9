package jp.co.qualatro.rgra.feature.misc.updaddress

import android.app.Activity
import android.content.Intent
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
        StartedServer.server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        startSignedIn()
        val misc = Robolectric.buildActivity(MiscActivity::class.java).setup().get().window.decorView
        misc.await("the registered address") { it.text.isNotEmpty() && it.text.startsWith("東京都") }
        tap(misc.texts().first { it.hasOnClickListeners() }) // the address header's button

        // The check finds the address changeable; bank authentication comes first.
        val update = Robolectric.buildActivity(UpdateAddressActivity::class.java, startedScreens().single()).setup().get()
        val auth = update.startedForResult(ResonaAuthActivity::class.java).intent
        shadowOf(update).receiveResult(auth, Activity.RESULT_OK, null)

        // The post code's town, then its numbers.
        val screen = update.window.decorView
        (screen.await("the post code") { it is EditText } as EditText).setText("1000005")
        tap(screen.await("search") { it is Button && it.isEnabled })
        tap(screen.await("the town") { it.text == "東京都千代田区丸の内" })
        mapOf("Block" to "2", "Lot" to "3", "House number" to "4").forEach { (part, number) -> (screen.await(part) { it.hint == part } as EditText).setText(number) }
        tap(screen.await("next") { it is Button && it.isEnabled })

        // Confirmed with the transaction password, the change is saved and the update closes with OK.
        screen.await("the new address") { it.text.trim() == "東京都千代田区丸の内2-3-4" } // the building (none) after an ideographic space
        tap(screen.await("change") { it is Button })
        val password = shadowOf(update).nextStartedActivityForResult.intent
        assertEquals(SecurityPasswordActivity::class.java.name, password.component?.className)
        shadowOf(update).receiveResult(password, Activity.RESULT_OK, Intent().putExtra("KEY_PASSWORD", "Abcdefg1"))
        awaitMain({ "not closed" }, Duration.ofMillis(100)) { update.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
        assertEquals("東京都千代田区丸の内2-3-4", StartedServer.server.contact.contactOf(customer).acceptingAddress)
    }
}
