package jp.co.qualatro.rgra.feature.top.deposit

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.DepositMemoBinding
import java.time.Duration
import java.time.LocalDate
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.navigation
import jp.co.qualatro.rgra.app.startTop
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.shownDialog
import stubs.server.tap
import stubs.server.texts

/** The deposit tab as the app opens it for a signed-in customer: the balance header, this month's statements page by page, a memo on an entry, and the bank's refusal of the balance. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class DepositTabScreenTest {

    private fun TopActivity.statementPage() = supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<DepositDetailsFragment>().single { it.isResumed }

    @Test
    fun theBalanceHeaderAndTheMonthsStatementsPageIn() {
        val server = StartedServer.server
        val customer = server.customers.single()
        // 35 movements on the 1st: with the sample's two, the month needs a second page of the server's 30.
        val first = LocalDate.now().withDayOfMonth(1).atTime(9, 0)
        repeat(35) { customer.transactions += first.plusMinutes(it.toLong()) to 1_000L }
        server.deposits.describe(customer, 2, "月初の入金", "98") // the oldest of them: the second page's
        val top = startTop(Tab.Deposit)
        val screen = top.window.decorView

        // The header shows the server's balance; a tap on it masks the amount.
        val balance = screen.await("the balance") { it.text == Formatter.Yen.format(customer.balance.toString()) }
        assertTrue(screen.texts().none { it.isShown && it.text == "Retry" }) // loaded, the tab shows no error view
        tap(balance)
        screen.await("the masked balance") { it.text.startsWith("- -") }
        assertFalse(balance.isShown)

        screen.await("the first page") { it.text == "入金" && it.isShown }
        val list = top.statementPage().bindingOf().list
        val firstPage = list.adapter!!.itemCount
        // Scrolling to the end asks for the next page (scrolled again until it is in: a slow machine lays the list out late).
        awaitMain({ "no second page" }, Duration.ofMillis(100)) { list.scrollBy(0, 100_000); list.adapter!!.itemCount > firstPage }
        screen.await("the second page") { it.text == "月初の入金" }
        assertTrue(list.adapter!!.itemCount > firstPage)
    }

    @Test
    fun aMemoIsSavedOnAnEntry() {
        val server = StartedServer.server
        val customer = server.customers.single()
        customer.transactions += LocalDate.now().withDayOfMonth(1).atTime(9, 0) to 5_000L
        val top = startTop(Tab.Deposit)
        tap(top.window.decorView.await("the entry") { it.text == "入金" })

        // The entry's memo dialog: tap the memo, type it, save it at the server.
        val dialog = top.statementPage().childFragmentManager.findFragmentByTag("DepositDetailsFragment") as DialogFragment
        val memo = DataBindingUtil.getBinding<DepositMemoBinding>(dialog.requireView())!!
        tap(memo.emojiText)
        memo.memoInput.setText("家賃")
        tap(memo.saveText)
        awaitMain({ "memo not saved" }) { server.deposits.entries(customer).any { it.memo == "家賃" } }
        dialog.requireView().await("the saved memo") { it === memo.emojiText && it.text == "家賃" }
    }

    @Test
    fun theBanksRefusalOfTheBalanceShows() {
        val top = startTop()
        // The bank closes for maintenance before the tab is opened, so it refuses the balance.
        StartedServer.server.maintenance = "Closed for maintenance until 6:00."
        tap(top.navigation.findViewById(Tab.Deposit.id))
        top.shownDialog("TAG_DIALOG_GENERIC", "Closed for maintenance until 6:00.")
    }
}
