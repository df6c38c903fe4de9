/*
 * Exercises the My page tab of the Top activity as the started app opens it against the shared
 * server. The first test taps every row in turn and checks the activity each one starts. It does
 * this by taking the next started intent from the Robolectric shadow after each tap, so every tap
 * is matched to exactly one start. The second test seeds foreign deposits, loans and notices for
 * the only customer before the Top starts, then waits for the figures the page computes from them.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import java.math.BigDecimal
import app.databinding.MyPageBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.navigation
import jp.co.qualatro.rgra.app.startTop
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity
import jp.co.qualatro.rgra.webview.WebViewComponentActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.DepositRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap

/**
 * My page of the Top as the app opens it: its rows come from the server's my-page info; each row opens its feature
 * (the external ones the browser), the deposit row the deposit tab; the toolbar's icon opens the settings. Its investment,
 * borrowing and unread-notice figures are the customer's at the bank.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h9000dp")
class MyPageTest {

    /**
     * The class runs at a height of 9000dp, so the long page's rows fit on one screen and can be
     * found and tapped without scrolling.
     */
    @Test
    fun rowsAndTheToolbarOpenTheirScreens() {
        val top = startTop(Tab.MyPage)
        // The visible tab's content is the primary navigation fragment's view, and every search
        // below starts from it.
        val screen = top.supportFragmentManager.primaryNavigationFragment!!.requireView()

        // Several rows open WebViewComponentActivity, so these checks compare class names only,
        // not which page is loaded.
        val screens = mapOf(
            R.string.my_page_investment to InvestmentActivity::class, R.string.my_page_borrowing to BorrowingActivity::class,
            R.string.my_page_fixed_deposit to FixedDepositTopActivity::class, R.string.my_page_notice to NotificationsActivity::class,
            R.string.my_page_misc to MiscActivity::class, R.string.my_page_debit_card to ApplyJalmeRaCardActivity::class,
            R.string.my_page_inquiry to WebViewComponentActivity::class, R.string.my_page_profile to WebViewComponentActivity::class,
            R.string.my_page_settings to WebViewComponentActivity::class, R.string.my_page_message to TransactionHistoryActivity::class,
            R.string.my_page_reserve to AddSavingAccountActivity::class, R.string.my_page_help to InquiryActivity::class,
        )
        for ((title, activity) in screens) {
            tap(screen.await(top.getString(title)) { it.text == top.getString(title) })
            // The row title is the failure message. nextStartedActivity consumes the intent, so
            // the next tap is checked against its own start only.
            assertEquals(top.getString(title), activity.java.name, shadowOf(top).nextStartedActivity?.component?.className)
        }
        // These rows leave the app: each title's tap should give a view intent for the URL held in
        // the paired string resource.
        val links = mapOf(
            R.string.my_page_security to R.string.url_credit_card, R.string.my_page_service to R.string.url_internet_banking,
            R.string.my_page_favorite to R.string.url_rate_info,
        )
        for ((title, url) in links) {
            tap(screen.await(top.getString(title)) { it.text == top.getString(title) })
            val browser = shadowOf(top).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(top.getString(url), browser.dataString)
        }

        // The page's data binding is recovered from its root view to reach the toolbar.
        val page = DataBindingUtil.getBinding<MyPageBinding>(screen)!!
        // The toolbar must hold exactly one ImageButton for single to succeed.
        tap(page.mToolbar.children.filterIsInstance<ImageButton>().single())
        assertEquals(SettingsActivity::class.java.name, shadowOf(top).nextStartedActivity.component?.className)

        // The deposit row starts no activity; it switches the bottom navigation, so the test waits
        // for the selected tab to change.
        tap(screen.await("the deposit row") { it.text == top.getString(R.string.my_page_deposit) })
        awaitMain { top.navigation.selectedItemId == Tab.Deposit.id }
    }

    @Test
    fun investmentBorrowingAndUnreadNoticesComeFromTheCustomersData() {
        val server = StartedServer.server
        val customer = server.customers.single()
        // The account is held in USD, so the total shown is a converted yen amount rather than the
        // 100 entered here.
        server.deposits.foreignAccounts[customer] = mutableListOf(DepositRoutes.ForeignAccount("USD", "8000001", BigDecimal("100"))) // 15,025 yen
        // The borrowing total 3,120,000 is this loan's 120,000 plus the housing loan's 3,000,000;
        // the 500,000 is not part of it.
        server.branchesAndLoans.cardLoans[customer] = mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "Card loan", 500_000, 120_000))
        server.branchesAndLoans.housingLoans[customer] = mutableListOf(BranchAndLoanRoutes.HousingLoan("Housing loan", null, 3_000_000))
        // One content item is added for the customer, and with the one read the page shows 1
        // unread.
        server.settings.contents(buildJsonObject { put("notice_no", "N0001"); put("apprise_type_cd", "01") }, customer) // one of two read
        val top = startTop(Tab.MyPage)
        val screen = top.supportFragmentManager.primaryNavigationFragment!!.requireView()

        screen.await("the investment total") { it.text == "15,025" }
        screen.await("the borrowing total") { it.text == "3,120,000" }
        // The count is searched only inside the notice row's parent, so a "1" elsewhere on the
        // page cannot match.
        val notices = screen.await("the notice row") { it.text == top.getString(R.string.my_page_notice) }.parent as View
        notices.await("the unread count") { it.text == "1" }
    }
}
