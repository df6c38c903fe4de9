/*
 * Drives the investment screens under Robolectric against the stub server that StartedServer
 * shares across tests. Each test first seeds the single customer's foreign-currency accounts, then
 * calls startSignedIn, and only then builds the activity. The first test waits for the held
 * account's row and checks the yen total. It then taps rows through a local helper that reads the
 * web-view feature handed to the screen each tap starts. The second test builds the prepare screen
 * and inspects the transaction page it starts on its own.
 */
package jp.co.qualatro.rgra.feature.investment

import android.view.View
import java.math.BigDecimal
import java.time.Duration
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivity
import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.webview.WebViewComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.DepositRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.texts

/**
 * The investment screens of a signed-in customer: balances from the server, a held currency opens its detail page,
 * another the account opening; the prepare screen opens the transaction page of the held currency.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class InvestmentScreenTest {

    @Test
    fun theHeldCurrencyShowsItsBalanceAndOpensItsDetailAnotherTheAccountOpening() {
        val server = StartedServer.server
        // single() requires exactly one customer. Setting the map entry replaces any earlier list
        // for that customer, so USD is the only currency held here.
        server.deposits.foreignAccounts[server.customers.single()] =
            mutableListOf(DepositRoutes.ForeignAccount("USD", "7000001", BigDecimal("100.50")))
        startSignedIn()

        val activity = Robolectric.buildActivity(InvestmentActivity::class.java).setup().get()
        val screen = activity.window.decorView
        // The row is matched by the account-number format string filled with 7000001, and the same
        // view is tapped later as the held currency.
        val held = screen.await("USD account") { it.text == activity.getString(R.string.v2_investment_fmt_ordinary_deposit_accountno, "7000001") }
        // 100.50 times 150.25 is 15100.125. The total is expected as whole yen, 15100, among all
        // texts on the screen rather than in a given view.
        assertTrue(screen.texts().any { it.text == Formatter.Yen.format("15100") }) // 100.50 USD at 150.25 yen

        // Taps a row and returns the web-view feature extra of the screen it started. single()
        // fails unless exactly one started screen is reported, and the class check fails for
        // anything but the web-view activity.
        fun open(row: View): Any? {
            tap(row)
            val opened = startedScreens().single()
            assertEquals(WebViewComponentActivity::class.java.name, opened.component?.className)
            return opened.extras?.get("KEY_WEB_VIEW_FEATURE")
        }
        assertTrue(open(held) is ForeignCurrency.Detail)
        // EUR has no seeded account, so its row stands for a currency not held.
        assertTrue(open(screen.texts().first { it.text == "EUR" }) is ForeignCurrency.OpenAccount)
    }

    /** The first currency (in currency order) that holds an account. */
    @Test
    fun prepareOpensTheTransactionPageOfTheHeldCurrency() {
        val server = StartedServer.server
        server.deposits.foreignAccounts[server.customers.single()] =
            mutableListOf(DepositRoutes.ForeignAccount("AUD", "7000002", BigDecimal("10")))
        startSignedIn()

        val activity = Robolectric.buildActivity(PrepareInvestmentActivity::class.java).setup().get()
        // The prepare screen is expected to finish by itself with no tap, having started the
        // transaction page.
        awaitMain({ "the prepare screen stayed" }, Duration.ofMillis(50)) { activity.isFinishing }
        val opened = startedScreens().single()
        assertEquals(WebViewComponentActivity::class.java.name, opened.component?.className)
        // The cast fails the test if the extra is not a Transaction. AUD, the only seeded account,
        // is expected as its currency.
        val transaction = opened.extras?.get("KEY_WEB_VIEW_FEATURE") as ForeignCurrency.Transaction
        assertEquals(Currency.AUD, transaction.currency)
        assertEquals(4, transaction.foreignOrdinaryDepositList.size)
    }
}
