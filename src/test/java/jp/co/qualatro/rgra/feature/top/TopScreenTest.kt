/*
 * Runs the Top from a real app start against the stub server: each test first sets the signed-in
 * customer's bank data (trading status, cards, savings, loans, notices) and only then calls
 * startTop, so Home's first loads see it. Checks go through three routes. The views are searched
 * for the formatted balance, the tab's fragment tag is read from the fragment manager, and
 * HomeViewModel is fetched from Home's view model store so its card list and click handlers can be
 * used directly. The main looper is idled after each click or tab switch before the result is
 * read.
 */
package jp.co.qualatro.rgra.feature.top

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MyCardState
import app.databinding.DepositSummaryBinding
import app.databinding.DepositSummaryBinding2
import app.home.HomeFragment
import app.mycard.MyCard
import app.velvelix.CardActionSheet
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.navigation
import jp.co.qualatro.rgra.app.startTop
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositActivity
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivity
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentActivity
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.SavingsRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.texts

/** The Top as the app opens it for a signed-in customer: Home's deposit card with its balance and alert, Home with no notices, the tabs and each Home card's screen. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class TopScreenTest {

    @Test
    fun homeShowsTheDepositBalanceAndTheTabsSwitchAndComeBack() {
        val server = StartedServer.server
        val customer = server.customers.single()
        // Every test sets a trading status for the customer before the Top starts.
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        val top = startTop()
        val screen = top.window.decorView

        // The balance is matched as Formatter.Yen renders the customer's balance from its string
        // form.
        screen.await("the deposit balance") { it.text == Formatter.Yen.format(customer.balance.toString()) }

        val navigation = top.navigation
        // The tab loop ends on Home, so the balance found again at the end shows that Home's card
        // was rebuilt after the round trip.
        for (tab in listOf(Tab.Deposit, Tab.Analysis, Tab.MyPage, Tab.Home)) {
            navigation.selectedItemId = tab.id
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(tab.tag, top.supportFragmentManager.primaryNavigationFragment?.tag)
        }
        screen.await("the deposit balance again") { it.text == Formatter.Yen.format(customer.balance.toString()) }
    }

    @Test
    fun withoutNoticesHomeShowsItsOtherCards() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        server.settings.notices.clear() // with one, the card names it (NotificationsScreenTest)
        val top = startTop()
        top.window.decorView.await("the deposit balance") { it.text == Formatter.Yen.format(customer.balance.toString()) }
        val home = ViewModelProvider(top.supportFragmentManager.primaryNavigationFragment!!)[HomeViewModel::class.java]
        // With no notices, Home's cards are exactly the deposit card and then the branch search
        // card, in that order.
        assertEquals(listOf(MyCard.Deposit::class, MyCard.SearchBranch::class), home.transactions.map { it.state.smState.card::class })
    }

    @Test
    fun homeShowsTheDepositAlertKeptAtTheBank() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        // An alert amount is kept in the deposit card's stored parameter at the bank.
        server.myCards.cardsOf(customer).single { it.type == "deposit" }.parameter = """{"alert_amount":300000}"""
        val top = startTop()

        // The deposit card's sheet offers to remove the alert as well as to change it.
        var card: View = top.window.decorView.await("the deposit card") { it.text == Formatter.Yen.format(customer.balance.toString()) }
        // Climbs from the balance text to the card's row, the direct child of the RecyclerView,
        // which holds the DepositSummaryBinding2.
        while (card.parent !is RecyclerView) card = card.parent as View
        tap(DataBindingUtil.getBinding<DepositSummaryBinding2>(card)!!.secondIcon) // the card's menu icon
        // The sheet opens as a child fragment of Home.
        val sheet = top.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().childFragmentManager.fragments.filterIsInstance<CardActionSheet>().single()
        assertEquals(
            listOf(top.getString(R.string.card_detail_edit_title), top.getString(R.string.card_detail_delete_title)),
            sheet.requireView().texts().map { it.text.toString() }.toList(),
        )
    }

    @Test
    @Config(qualifiers = "h4000dp") // every card bound (a card loads its details when it is bound)
    fun eachHomeCardOpensItsFeature() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        // Each card's own data on the bank, added before the Top starts: a savings account, a card
        // loan, and the cards that point at them.
        server.savings.accounts[customer] = mutableListOf(SavingsRoutes.SavingsAccount("123", "7000001"))
        server.myCards.add(customer, "savDeposit", """{"branch_no":"123","account_no":"7000001","goal_amount":100000,"category":"default"}""")
        server.branchesAndLoans.cardLoans[customer] = mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "Card loan", 500_000, 20_000))
        server.myCards.add(customer, "lanrotro", """{"account_no":"7654321"}""")
        server.myCards.add(customer, "debit", null)
        server.myCards.add(customer, "remittance", """{"account_no":"1234567","financial_name_kanji":"銀行","branch_name_kanji":"本店",""" +
            """"recipient_name_kana":"ﾀﾛｳ","account_subject_name":"普通","remittance_amount":5000,"remittance_purpose":"家賃","category":"default"}""")
        val top = startTop()
        val home = ViewModelProvider(top.supportFragmentManager.primaryNavigationFragment!!)[HomeViewModel::class.java]
        // Waits for seven cards, with the four that load their details in the Loaded.Success
        // state. On a timeout, the message lists every card's state.
        awaitMain({ "cards: " + home.transactions.map { it.state.smState } }) {
            home.transactions.size == 7 && home.transactions.filter { it.state.smState.card.let { c -> c is MyCard.Deposit || c is MyCard.JalmeRa || c is MyCard.LanroTro || c is MyCard.SavingDeposit } }
                .all { it.state.smState is MyCardState.Loaded.Success<*, *> }
        }

        // Each card as its view's click hands it on (the presenter's onClick), opening its screen.
        val opened = listOf(MyCard.Notice2::class to NotificationsActivity::class, MyCard.SearchBranch::class to StoreSearchActivity::class,
            MyCard.SavingDeposit::class to AdditionalSavingsDepositActivity::class, MyCard.LanroTro::class to LoanRepaymentActivity::class,
            MyCard.JalmeRa::class to AnalysisDetailActivity::class, MyCard.Remittance2::class to OneTapRemittanceActivity::class)
        for ((card, screen) in opened) {
            // Calls the card's click handler directly, as the card view's click would.
            home.transactions.single { card.isInstance(it.state.smState.card) }.onClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The card's class name labels a failing assertion.
            assertEquals(card.simpleName, screen.java.name, shadowOf(top).nextStartedActivity?.component?.className)
        }

        // The card loan gone at the bank, Home refreshed (the pull's listener) shows its card's error in place of its amounts.
        server.branchesAndLoans.cardLoans.remove(customer)
        // The refresh reloads every card, and the loan card now fails to find its loan.
        home.onRefresh()
        awaitMain { home.transactions.single { it.state.smState.card is MyCard.LanroTro }.state.smState is MyCardState.Error<*, *> }
        val cards = top.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        // The first row bound with DepositSummaryBinding, as opposed to DepositSummaryBinding2, is
        // taken to be the loan card's row.
        val loan = (0 until cards.childCount).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(cards.getChildAt(it)) as? DepositSummaryBinding }
        assertTrue(loan.header.root.isShown)
        // In the error state none of the card's amount, subtitle or title views is shown.
        assertEquals(emptyList<String>(), listOf(loan.amountView, loan.subtitleView, loan.titleView).filter { it.isShown }.map { it.text.toString() })

        // The deposit card switches to the Deposit tab instead of starting a screen.
        home.transactions.single { it.state.smState.card is MyCard.Deposit }.onClick()
        awaitMain { top.supportFragmentManager.primaryNavigationFragment?.tag == Tab.Deposit.tag }
    }
}
