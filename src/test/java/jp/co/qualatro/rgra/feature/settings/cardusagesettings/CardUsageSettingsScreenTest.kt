package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.await
import stubs.server.awaitMain

/** Card usage settings as the app opens it: the debit card is switched off at once, and on again only after the bank auth. */
@RunWith(AppStartRunner::class)
class CardUsageSettingsScreenTest {

    @Test
    fun theDebitCardIsSwitchedOffAndOnAgainAfterTheBankAuth() {
        val server = StartedServer.server
        val cards = server.cards.cardsOf(server.customers.single())
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top

        // Opened as the app's navigator opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), CardUsageSettingsActivity::class.java)
        val activity = Robolectric.buildActivity(CardUsageSettingsActivity::class.java, intent).setup().get()
        fun clickDebitRow() {
            var row: View = activity.window.decorView.await("debit card row") { it.text == activity.getString(R.string.debit_card) }
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
        }
        clickDebitRow()
        awaitMain({ "debit card still usable" }) { cards.debitCardUsable == false }

        clickDebitRow()
        val auth = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ResonaAuthActivity::class.java.name, auth.intent.component!!.className)
        assertEquals(false, cards.debitCardUsable)
        shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null)
        awaitMain({ "debit card not usable again" }) { cards.debitCardUsable == true }
    }
}
