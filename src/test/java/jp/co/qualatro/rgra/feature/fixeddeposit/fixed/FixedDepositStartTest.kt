package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.navigation.findNavController
import java.time.Duration
import java.time.LocalDate
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startTop
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddType
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.R as AppR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.FixedDepositRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.shownDialog
import stubs.server.tap
import stubs.server.texts

/** A fixed-deposit account as the app opens it for a signed-in customer: the top (from My page), its detail and its deposits, adding a deposit, withdrawing one; opening one, or the notice when none is offered. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class FixedDepositStartTest {

    /** Opens the Top at My page and taps its fixed-deposit row: the fixed-deposit top. */
    private fun openTopFromMyPage(): FixedDepositTopActivity {
        val top = startTop(Tab.MyPage)
        tap(top.window.decorView.await("the fixed-deposit row") { it.text == top.getString(AppR.string.my_page_fixed_deposit) })
        val opened = startedScreens().single()
        assertEquals(FixedDepositTopActivity::class.java.name, opened.component?.className)
        return Robolectric.buildActivity(FixedDepositTopActivity::class.java, opened).setup().get()
    }

    /** Signs in with one fixed account (deposits F1, F2, ... of [amounts]), opens the top from My page and taps the account: the top and its detail. */
    private fun openDetail(vararg amounts: Long = longArrayOf(200_000)): Pair<FixedDepositTopActivity, FixedActivity> {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.fixedDeposits.fixedAccounts[customer] = mutableListOf(
            FixedDepositRoutes.Account(customer.branchNo, "8000001").apply {
                amounts.forEachIndexed { i, amount -> deposits += FixedDepositRoutes.Deposit("F${i + 1}", LocalDate.now(), amount, 6, "0.010") }
            }
        )
        val top = openTopFromMyPage()
        val balance = top.getString(R.string.fixed_deposit_balance_format, "%,d".format(amounts.sum()))
        tap(top.window.decorView.await("fixed-deposit row") { it.text == balance })
        val opened = startedScreens().single()
        assertEquals(FixedActivity::class.java.name, opened.component?.className)
        assertEquals("8000001", opened.getStringExtra("keyAccountNo"))
        return top to Robolectric.buildActivity(FixedActivity::class.java, opened).setup().get()
    }

    /** Taps the detail's toolbar button that lists the deposits to withdraw. */
    private fun openWithdrawal(fixed: FixedActivity) {
        val withdraw = ArrayList<View>().also { fixed.window.decorView.findViewsWithText(it, fixed.getString(R.string.deposit_bulk_refund_title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        tap(withdraw.single())
    }

    @Test
    fun theTopOpensTheAccountsDetailWhichOffersToAddADeposit() {
        val screen = openDetail().second.window.decorView
        screen.await("balance") { it.text == "200,000" }
        screen.await("deposit F1") { it.text == "F1" }
        // The detail's link (the layout's confirm text) adds a deposit to this account.
        screen.await("add-deposit link") { it.hasOnClickListeners() && it.text == "Add a deposit" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val add = startedScreens().single()
        assertEquals(FixedDepositAddActivity::class.java.name, add.component?.className)
        assertEquals("8000001", add.getStringExtra("keyAccountNo"))
        assertEquals(FixedDepositAddType.ADD_DEPOSIT, add.getSerializableExtra("keyType"))
    }

    @Test
    fun theDetailsWithdrawalPaysTheChosenDepositBack() {
        val customer = StartedServer.server.customers.single()
        val (top, fixed) = openDetail(318_000, 92_500)
        val screen = fixed.window.decorView
        screen.await("deposit F1") { it.text == "F1" }
        val before = customer.balance
        // The toolbar's navigation button lists the deposits to withdraw; the one chosen goes on to the confirmation.
        openWithdrawal(fixed)
        tap(screen.await("deposit F1 to withdraw") { it.text == "F1" })
        tap(screen.await("next") { it.text == "Next" })
        // Submit once the confirmation has the bank's amounts, as its progress dialog holds the user until then.
        screen.await("the amount paid out") { it.text == fixed.getString(R.string.fixed_total_price) }
        tap(screen.await("submit") { it.text == "Submit" && it.isShown })
        val account = StartedServer.server.fixedDeposits.fixedAccounts[customer]!!.single()
        awaitMain({ "still deposited: ${account.deposits.map { it.no }}" }) { account.deposits.map { it.no } == listOf("F2") }
        assertEquals(before + 318_000, customer.balance)
        // The completion notice closes itself and the detail, reloaded, shows what the bank holds: F1 gone.
        val navigation = fixed.findNavController(R.id.nav_host_fragment)
        awaitMain({ "not back on the detail" }, Duration.ofMillis(100)) { navigation.currentDestination?.id == R.id.fixedDepositDetailFragment }
        screen.await("the balance the bank holds") { it.text == "92,500" }
        awaitMain({ "F1 still listed" }, Duration.ofMillis(50)) { screen.texts().none { it.isShown && it.text == "F1" } }
        // The top, told to reload, lists the account's new balance, while the detail is open and after Back.
        val balance = top.getString(R.string.fixed_deposit_balance_format, "92,500")
        top.window.decorView.await("the top's new balance") { it.text == balance }
        fixed.onBackPressedDispatcher.onBackPressed()
        awaitMain({ "the detail stayed open" }) { fixed.isFinishing }
        shadowOf(top).receiveResult(fixed.intent, shadowOf(fixed).resultCode, shadowOf(fixed).resultIntent)
        top.window.decorView.await("the top's new balance after Back") { it.text == balance }
        assertTrue(top.window.decorView.texts().none { it.isShown && it.text == top.getString(R.string.fixed_deposit_balance_format, "410,500") })
    }

    @Test
    fun theWithdrawalConfirmationShowsTheBanksRefusal() {
        val customer = StartedServer.server.customers.single()
        val fixed = openDetail().second
        val screen = fixed.window.decorView
        screen.await("deposit F1") { it.text == "F1" }
        openWithdrawal(fixed)
        tap(screen.await("deposit F1 to withdraw") { it.text == "F1" })
        // Meanwhile the deposit is paid back at the bank, so the bank refuses the confirmation's lookup.
        StartedServer.server.fixedDeposits.fixedAccounts[customer]!!.single().deposits.clear()
        tap(screen.await("next") { it.text == "Next" })
        fixed.shownDialog("TAG_DIALOG_UNRETRYABLE", "No deposit F1.")
    }

    @Test
    fun theTopOpensAFixedDepositAccountWithTheTypedAmountAndTermAfterTheTerms() {
        val server = StartedServer.server
        val customer = server.customers.single()
        val before = customer.balance
        val top = openTopFromMyPage()
        tap(top.window.decorView.await("open row") { it.text == top.getString(R.string.fixed_deposit_open_account) })
        val opened = startedScreens().single()
        assertEquals(FixedDepositAddType.OPEN_ACCOUNT, opened.getSerializableExtra("keyType"))

        val add = Robolectric.buildActivity(FixedDepositAddActivity::class.java, opened).setup().get()
        val screen = add.window.decorView
        screen.await("the standard rates") { it.text == "3ヶ月" }
        val form = add.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as FixedDepositAddFragment
        // An amount under 100 yen can't go on; 100,000 can.
        form.binding.inputEdit.setText("99")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, form.binding.fab.isEnabled)
        form.binding.inputEdit.setText("100000")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, form.binding.fab.isEnabled)
        form.binding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The terms page: agreeing leads to the confirmation, whose submit opens the account.
        screen.await("agree") { it.text == "I agree" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.await("submit") { it.text == "Submit" }.performClick()
        awaitMain({ "no account opened" }, Duration.ofMillis(50)) { add.isFinishing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val account = server.fixedDeposits.fixedAccounts[customer]!!.single()
        assertEquals(listOf(100_000L to 3L), account.deposits.map { it.amount to it.months })
        assertEquals(before - 100_000, customer.balance)
        // Back on the top, the new account is listed.
        shadowOf(top).receiveResult(opened, Activity.RESULT_OK, null)
        top.window.decorView.await("the new account") { it.text == top.getString(R.string.fixed_deposit_balance_format, "100,000") }
    }

    @Test
    fun theDepositTabsAddFixedMenuShowsTheUnavailableNoticeWhenTheBankOffersNoAccount() {
        StartedServer.server.fixedDeposits.fixedOpeningAvailable = false
        val top = startTop(Tab.Deposit)
        tap(top.findViewById(AppR.id.menu_add_fixed))
        val opened = startedScreens().single()
        assertEquals(FixedDepositAddType.ADD_DEPOSIT, opened.getSerializableExtra("keyType"))

        // Without a fixed account to add to and no offer of a new one, the screen shows the notice; its button closes it.
        val add = Robolectric.buildActivity(FixedDepositAddActivity::class.java, opened).setup().get()
        val screen = add.window.decorView
        screen.await("the notice") { it.text == add.getString(R.string.FD_IN_20_006_TITLE_LIMIT_EXCEEDED) }
        tap(screen.await("its button") { it is Button && it.isShown })
        awaitMain({ "the screen stayed open" }) { add.isFinishing }
        assertTrue(StartedServer.server.fixedDeposits.fixedAccounts[StartedServer.server.customers.single()].isNullOrEmpty())
    }
}
