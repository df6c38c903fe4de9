/*
 * Walks from the settings screen to the limit top, which must show 500,000, and on to the change
 * screen, then confirms a new limit. Lowering it to 300,000 is written to server.savings.limits,
 * and the screen then finishes with RESULT_OK. Raising it to 800,000 first starts
 * PhoneAuthActivity for a result. The limit changes only after the test registers an authenticated
 * transaction trx-9 and returns it under keyTrxId.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.tap
import stubs.server.PhoneAuthRoutes
import stubs.server.await
import stubs.server.awaitMain

/** The transfer limit as the settings screen opens it: its top shows the limit, the change screen lowers it at the bank. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h2400dp")
class RemittanceLimitScreenTest {

    /**
     * These are getters, so each access reads StartedServer.server when it is called, not when the
     * test instance is built.
     */
    private val server get() = StartedServer.server
    private val customer get() = server.customers.single()

    /** Signs in, opens the settings as the app does, its limit row, and the limit top's Change item: the change screen. */
    private fun openChangeScreen(): ChangeRemittanceLimitActivity {
        // The phone is seeded before sign-in, and the raise test's phone authentication opens with
        // this phone on record.
        server.phoneAuth.phones[customer] = mutableListOf(PhoneAuthRoutes.Phone(1, "09012345678", true, true))
        startSignedIn()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        tap(settings.window.decorView.await("limit row") { it.text == settings.getString(R.string.ug_item_remittance_limit) })

        // single() requires the tap on the limit row to have started exactly one screen.
        val top = Robolectric.buildActivity(RemittanceLimitTopActivity::class.java, startedScreens().single()).setup().get()
        top.window.decorView.await("the bank's limit") { it.text == "500,000" }
        tap(top.window.decorView.await("change item") { it.text == "Change" })

        val opened = startedScreens().single()
        assertEquals(ChangeRemittanceLimitActivity::class.java.name, opened.component?.className)
        return Robolectric.buildActivity(ChangeRemittanceLimitActivity::class.java, opened).setup().get()
    }

    private fun ChangeRemittanceLimitActivity.confirm(limit: String) {
        (window.decorView.await("new limit field") { it is EditText } as EditText).setText(limit)
        tap(window.decorView.await("confirm button") { it is Button && it.text == "Confirm" })
    }

    @Test
    fun settingsOpensTheLimitWhichTheChangeScreenLowersAtTheBank() {
        val change = openChangeScreen()
        change.confirm("300,000")
        // The server value is awaited, not read once, because the save finishes after the tap.
        awaitMain({ "the limit stayed ${server.savings.limits[customer]}" }) { server.savings.limits[customer] == 300_000L }
        awaitMain({ "the change screen stayed open" }) { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
    }

    @Test
    fun raisingTheLimitGoesThroughPhoneAuthentication() {
        val change = openChangeScreen()
        change.confirm("800,000")
        // Phone authentication opens for a result; the limit is raised only with the transaction it authenticated.
        awaitMain({ "no phone authentication" }) { shadowOf(change).peekNextStartedActivityForResult() != null }
        val auth = shadowOf(change).nextStartedActivityForResult.intent
        assertEquals("jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthActivity", auth.component?.className)
        // ?: 500_000L treats a missing entry as the starting limit, so this checks that nothing
        // was raised yet whether or not an entry exists.
        assertEquals(500_000L, server.savings.limits[customer] ?: 500_000L)
        // The transaction is marked authenticated before the result is delivered, and its id
        // matches the keyTrxId extra below.
        server.phoneAuth.transactions["trx-9"] = PhoneAuthRoutes.Trx(customer, "limit").apply { authenticated = true }
        shadowOf(change).receiveResult(auth, Activity.RESULT_OK, Intent().putExtra("keyTrxId", "trx-9"))
        awaitMain({ "the limit stayed ${server.savings.limits[customer]}" }) { server.savings.limits[customer] == 800_000L }
        awaitMain({ "the change screen stayed open" }) { change.isFinishing }
        // Runs main-looper work queued within the next 500 ms before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
