/*
 * Builds CardUsageSettingsActivity after sign-in and taps the debit card row twice. The first tap
 * turns the card off on the server with no authentication. The second starts ResonaAuthActivity
 * for a result and leaves the card off until the test returns RESULT_OK, after which the card
 * becomes usable again.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import android.app.Activity
import android.content.Intent
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.startedForResult
import stubs.server.tap

/** Card usage settings as the app opens it: the debit card is switched off at once, and on again only after the bank auth. */
@RunWith(AppStartRunner::class)
class CardUsageSettingsScreenTest {

    @Test
    fun theDebitCardIsSwitchedOffAndOnAgainAfterTheBankAuth() {
        val server = StartedServer.server
        // The cards are fetched once, and every later assertion reads debitCardUsable from this
        // same object.
        val cards = server.cards.cardsOf(server.customers.single())
        startSignedIn()

        // Opened as the app's navigator opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), CardUsageSettingsActivity::class.java)
        val activity = Robolectric.buildActivity(CardUsageSettingsActivity::class.java, intent).setup().get()
        // The row is found by its label text on each call.
        fun clickDebitRow() = tap(activity.window.decorView.await("debit card row") { it.text == activity.getString(R.string.debit_card) })
        clickDebitRow()
        awaitMain({ "debit card still usable" }) { cards.debitCardUsable == false }

        clickDebitRow()
        val auth = activity.startedForResult(ResonaAuthActivity::class.java)
        // With no authentication result yet, the card must still be off.
        assertEquals(false, cards.debitCardUsable)
        // Only the result code is handed back; the data intent is null.
        shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null)
        awaitMain({ "debit card not usable again" }) { cards.debitCardUsable == true }
    }
}
