package jp.co.qualatro.rgra.feature.borrowing

import android.content.Intent
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.common.util.Formatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.texts
import stubs.server.tap
import stubs.server.await

/** The loans screen as the app opens it for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp") // every row on the screen
class BorrowingScreenTest {

    @Test
    fun theLoansComeFromTheServerAndTheEmptyHousingLoanRowOpensItsApplicationPage() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        server.branchesAndLoans.cardLoans[customer] =
            mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "カードローン", 500_000, 120_000))
        startSignedIn()

        val activity = Robolectric.buildActivity(BorrowingActivity::class.java).setup().get()
        val screen = activity.window.decorView
        screen.await("loans shown") { it.text == "カードローン" }
        // The total and the card loan's debt, then what can still be borrowed on it.
        assertEquals(2, screen.texts().count { it.text == Formatter.Yen.format("120000") })
        assertEquals(1, screen.texts().count { it.text.endsWith(Formatter.Yen.format("380000")) })

        // No housing loan: its row offers the application page.
        tap(screen.texts().last { it.text == activity.getString(R.string.borrowing_loan_empty_message) })
        val opened = startedScreens().single()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(activity.getString(R.string.loan_mil_housing_loan_apl), opened.dataString)
    }
}
