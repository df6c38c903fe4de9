package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di.appDi
import app.mycard.MyCard
import app.repository2.MyCardRepository
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BranchAndLoanRoutes
import stubs.server.texts

/** My card settings as the app opens it from Home: a picked card type opens its setting screen, whose new Home cards come back. */
@RunWith(AppStartRunner::class)
class MyCardSettingsScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce

    @Test
    fun theCardLoanIsPutOnHomeThroughItsSettingScreen() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.cardLoans[customer] = mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "Card loan", 500_000, 0))
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top
        val home: MyCardInfo = runBlocking { appDi.direct.instance<MyCardRepository>().refreshMyCard() }

        // Opened as the app's navigator opens it: the Home cards under "keyInfo".
        val intent = Intent(RuntimeEnvironment.getApplication(), MyCardSettingsActivity::class.java).putExtra("keyInfo", home)
        val settings = Robolectric.buildActivity(MyCardSettingsActivity::class.java, intent).setup().get()
        val title = settings.getString(R.string.card_loan_title)
        val end = System.currentTimeMillis() + 10_000
        while (settings.window.decorView.texts().none { it.text == title }) {
            check(System.currentTimeMillis() < end) { "no card types listed" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        var row: View = settings.window.decorView.texts().first { it.text == title }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idle()
        val opened = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LanroTroCardSettingActivity::class.java.name, opened.intent.component!!.className)

        // The card loan's screen puts it on Home at the server and hands the new cards back.
        val cardLoan = Robolectric.buildActivity(LanroTroCardSettingActivity::class.java, opened.intent).setup().get()
        val doneBy = System.currentTimeMillis() + 10_000
        while (!cardLoan.isFinishing) {
            check(System.currentTimeMillis() < doneBy) { "card loan not added" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(listOf("notice", "deposit", "lanrotro", "atm"), server.myCards.cardsOf(customer).map { it.type })
        shadowOf(settings).receiveResult(opened.intent, shadowOf(cardLoan).resultCode, shadowOf(cardLoan).resultIntent)
        idle()
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        val cards = shadowOf(settings).resultIntent.getParcelableExtra<MyCardInfo>("keyInfo")!!.myCards
        assertTrue(cards.any { it is MyCard.LanroTro })
    }
}
