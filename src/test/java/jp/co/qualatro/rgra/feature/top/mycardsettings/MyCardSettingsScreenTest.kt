package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.DepositSummaryBinding
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.mycard.MyCard
import app.velvelix.CardActionSheet
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startTop
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitMain
import stubs.server.await
import stubs.server.tap
import stubs.server.texts

/**
 * My card settings from Home: the card settings item after the cards opens them, a picked card type's setting
 * screen puts the card on Home at the server and the new cards come back to Home; the card's action sheet removes it.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class MyCardSettingsScreenTest {

    @Test
    fun theCardLoanIsPutOnHomeThroughItsSettingScreenAndRemovedFromItsSheet() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.cardLoans[customer] = mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "Card loan", 500_000, 120_000))
        val top = startTop()
        val home = top.window.decorView

        // Home's card settings item, after the cards, opens my card settings with the Home cards.
        home.await("the deposit card") { it.text == Formatter.Yen.format(customer.balance.toString()) }
        val homeFragment = top.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val cards = homeFragment.binding.recyclerView
        cards.scrollToPosition(cards.adapter!!.itemCount - 1)
        tap(home.await("the card settings item") { it.text == "Card settings" })
        val openedSettings = shadowOf(top).nextStartedActivityForResult
        assertEquals(MyCardSettingsActivity::class.java.name, openedSettings.intent.component!!.className)
        val settings = Robolectric.buildActivity(MyCardSettingsActivity::class.java, openedSettings.intent).setup().get()
        tap(settings.window.decorView.await("the card types") { it.text == settings.getString(R.string.card_loan_title) })
        val opened = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LanroTroCardSettingActivity::class.java.name, opened.intent.component!!.className)

        // The card loan's screen puts it on Home at the server and hands the new cards back.
        val cardLoan = Robolectric.buildActivity(LanroTroCardSettingActivity::class.java, opened.intent).setup().get()
        awaitMain({ "card loan not added" }, Duration.ofMillis(50)) { cardLoan.isFinishing }
        assertEquals(listOf("notice", "deposit", "lanrotro", "atm"), server.myCards.cardsOf(customer).map { it.type })
        shadowOf(settings).receiveResult(opened.intent, shadowOf(cardLoan).resultCode, shadowOf(cardLoan).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(shadowOf(settings).resultIntent.getParcelableExtra<MyCardInfo>("keyInfo")!!.myCards.any { it is MyCard.LanroTro })

        // Home shows the card loan: its borrowable amount.
        shadowOf(top).receiveResult(openedSettings.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        val balance = home.await("the card loan on Home") { it.text == Formatter.Yen.format("380000") }

        // Its action sheet removes it from Home and the server.
        var card: View = balance
        while (card.parent !is RecyclerView) card = card.parent as View
        tap(DataBindingUtil.getBinding<DepositSummaryBinding>(card)!!.icon) // the card's menu icon
        val sheet = homeFragment.childFragmentManager.fragments.filterIsInstance<CardActionSheet>().single()
        tap(sheet.requireView().texts().single())
        awaitMain({ "card loan still listed" }, Duration.ofMillis(50)) { server.myCards.cardsOf(customer).none { it.type == "lanrotro" } }
        awaitMain({ "card loan still shown" }, Duration.ofMillis(50)) { home.texts().none { it.isShown && it.text == Formatter.Yen.format("380000") } }
        assertFalse(server.myCards.cardsOf(customer).any { it.type == "lanrotro" })
    }
}
