/*
 * Drives the savings screens end to end under Robolectric against the stub server held by
 * StartedServer. Each test first seeds the server's single customer with savings accounts, then
 * signs in. It then builds each activity from the intent the previous screen started, taps views
 * found by their text, and moves screens along through the nav controller. The shared account
 * fixture is changed by the server's routes while a test runs, so assertions read the deposits,
 * balance, monthlyAmount and stopped flag from it afterwards. awaitMain is given a condition
 * together with a message built from the current state.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.savings.placement.SavingsState
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositViewModel
import stubs.server.awaitState
import androidx.navigation.findNavController
import java.time.Duration
import java.time.LocalDate
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.SavingsRoutes
import stubs.server.awaitMain
import stubs.server.shownDialog
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsActivity
import stubs.server.await
import stubs.server.tap
import androidx.databinding.DataBindingUtil
import app.databinding2.SavingsAccountFormBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import app.databinding2.FragmentAddSavingAccountBinding
import stubs.server.texts

/** The savings account as the app opens it for a signed-in customer: the fixed-deposit top, its detail, the withdrawal list, opening an account (or its refusal), changing or stopping the transfer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class SavingsScreenTest {

    /**
     * Account "7000100" holds two deposits, 10,000 and 20,000, which sum to the 30,000 balance the
     * top and detail show, with a transfer on day "05" of 10,000 a month. JUnit 4 creates a new
     * test instance for each test method, so every test starts from this state even though earlier
     * tests mutate it.
     */
    private val account = SavingsRoutes.SavingsAccount("101", "7000100").apply {
        deposits += SavingsRoutes.Deposit("00001", LocalDate.of(2024, 1, 5), 10_000)
        deposits += SavingsRoutes.Deposit("00002", LocalDate.of(2024, 2, 5), 20_000)
        transferDate = "05"
        monthlyAmount = 10_000
    }

    /** Signs in, opens the fixed-deposit top as My page does and taps the savings account: its detail. */
    private fun openSavingsDetail(): SavingsActivity {
        // customers.single() requires the stub server to hold exactly one customer, and the
        // fixture is stored under that customer before startSignedIn runs.
        val server = StartedServer.server
        server.savings.accounts[server.customers.single()] = mutableListOf(account)
        startSignedIn()

        val top = Robolectric.buildActivity(FixedDepositTopActivity::class.java).setup().get()
        // The row is matched by its formatted balance: the format filled with "30,000", which is
        // 10,000 + 20,000 from the fixture.
        val balance = top.getString(R.string.fixed_deposit_balance_format, "30,000")
        tap(top.window.decorView.await("savings row") { it.text == balance })
        // The tap must have started exactly one screen, and its intent is replayed into the built
        // SavingsActivity so that its extras reach the detail.
        val opened = startedScreens().single()
        assertEquals(SavingsActivity::class.java.name, opened.component?.className)
        return Robolectric.buildActivity(SavingsActivity::class.java, opened).setup().get()
    }

    @Test
    fun theTopOpensTheSavingsDetailWhoseChosenDepositIsWithdrawn() {
        val savings = openSavingsDetail()
        val screen = savings.window.decorView
        // The detail shows the same 30,000 total, formatted as yen, and the account number appears
        // somewhere within a text.
        screen.await("balance") { it.text == Formatter.Yen.format("30000") }
        screen.await("account") { it.text.contains("7000100") }

        // The withdraw link lists the account's deposits, of which the one of 10,000 is chosen.
        tap(screen.await("withdraw link") { it.text == savings.getString(R.string.deposit_bulk_refund_title) })
        // The withdraw link navigates inside the detail's own nav host rather than starting a new
        // activity, so the destination is read from its controller.
        val navigation = savings.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.savingsDepositWithdrawFragment, navigation.currentDestination?.id)
        tap(screen.await("deposit of 10,000") { it.text == "10,000" })

        // Its toolbar item goes on to the confirmation, whose button withdraws the chosen deposit at the bank.
        tap(screen.await("next") { it.text == "Next" })
        assertEquals(R.id.savingsDepositWithdrawConfirmFragment, navigation.currentDestination?.id)
        tap(screen.await("submit") { it is Button && it.isShown })
        // Withdrawing the deposit of 10,000 ("00001") leaves only "00002" in the fixture, and that
        // is checked against the server's data, not the screen.
        awaitMain({ "still deposited: ${account.deposits.map { it.no }}" }) { account.deposits.map { it.no } == listOf("00002") }
        // Lets posted main-thread work that is due within 500 ms run before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theDetailsListLoadsTheBanksNextPageOfDepositsAtItsEnd() {
        // The fixture is rebuilt to hold PAGE + 1 deposits: "00001" of 12,000 dated 2024-01-05,
        // plus "00002" through "%05d" of PAGE + 1 at 900 each, all dated later.
        account.deposits.clear()
        account.deposits += SavingsRoutes.Deposit("00001", LocalDate.of(2024, 1, 5), 12_000) // the oldest: on the second page
        (2..SavingsRoutes.PAGE + 1).forEach { account.deposits += SavingsRoutes.Deposit("%05d".format(it), LocalDate.of(2024, 2, 5), 900) }
        val screen = openSavingsDetail().window.decorView
        // Collects every RecyclerView in the view tree depth-first; a view that is neither a
        // RecyclerView nor a ViewGroup adds nothing.
        fun View.lists(): Sequence<RecyclerView> = if (this is RecyclerView) sequenceOf(this)
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).lists() } }.orEmpty()
        // On each check every shown list is scrolled to its last item, which reaches the end of
        // the first page and so asks for the next one, until a shown "12,000" appears.
        awaitMain({ "no deposit of 12,000: " + screen.texts().map { it.text }.toList() }, Duration.ofMillis(50)) {
            screen.lists().filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            screen.texts().any { it.isShown && it.text == "12,000" }
        }
    }

    @Test
    fun theDetailsAddLinkMovesTheTypedAmountIntoSavings() {
        val savings = openSavingsDetail()
        // The customer's balance is read before the add, so the later check doesn't depend on the
        // seeded amount.
        val customer = StartedServer.server.customers.single()
        val before = customer.balance
        tap(savings.window.decorView.await("add link") { it.text == savings.getString(R.string.savings_detail_add) })
        val opened = startedScreens().single()
        // Comparing pairs checks the started class and the "keyAccountNo" extra in one assertion.
        assertEquals(AdditionalSavingsDepositActivity::class.java.name to "7000100", opened.component?.className to opened.getStringExtra("keyAccountNo"))
        val add = Robolectric.buildActivity(AdditionalSavingsDepositActivity::class.java, opened).setup().get()
        // The amount is typed only once the view model's state machine has reached the Waiting
        // state.
        ViewModelProvider(add)[AdditionalSavingsDepositViewModel::class.java].stateMachine.awaitState { it is SavingsState.PendingState.Waiting }
        (add.window.decorView.await("amount field") { it is EditText } as EditText).setText("5,000")
        tap(add.window.decorView.await("confirm") { it is Button && it.isEnabled })
        // The fixture's 30,000 plus the typed 5,000 gives 35,000, and the customer's own balance
        // must fall by the same 5,000.
        awaitMain({ "savings stayed ${account.balance}" }) { account.balance == 35_000L }
        assertEquals(before - 5_000, customer.balance)
    }

    @Test
    fun theSavingsOpeningFormTakesWholeThousandsThenTheInitialDepositTheTermsAndOpensTheAccountAtTheBank() {
        // No savings account is seeded here, so the bank sees none for this customer and the terms
        // step is expected later.
        val customer = StartedServer.server.customers.single()
        val before = customer.balance
        startSignedIn()
        // The fixed-deposit top offers a savings account while the bank opens one.
        val top = Robolectric.buildActivity(FixedDepositTopActivity::class.java).setup().get()
        tap(top.window.decorView.await("the savings offer") { it.text == top.getString(R.string.fixed_deposit_open_savings_account) })
        val started = startedScreens().single()
        assertEquals(AddSavingAccountActivity::class.java.name, started.component?.className)
        val add = Robolectric.buildActivity(AddSavingAccountActivity::class.java, started).setup().get()
        val amount = add.window.decorView.await("monthly amount") { it is EditText } as EditText
        val form = DataBindingUtil.findBinding<SavingsAccountFormBinding>(amount)!!
        // 12,500 is not a whole number of thousands, so the form's button stays disabled; idling
        // runs the bound text handling before each check.
        amount.setText("12,500")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, form.actionButton.isEnabled)
        // With 12,000 the button is enabled, and tapping it moves the host's nav controller to the
        // initial-amount destination.
        amount.setText("12,000")
        shadowOf(Looper.getMainLooper()).idle()
        tap(form.actionButton)
        val navigation = add.findNavController(R.id.fragment_identification_navigation_host)
        assertEquals(R.id.add_saving_account_initial_amount_fragment_container, navigation.currentDestination?.id)

        // The initial deposit; its next asks the bank whether the terms must be shown (no savings account yet: they must).
        val deposit = DataBindingUtil.findBinding<FragmentAddSavingAccountBinding>(add.window.decorView.await("initial deposit") { it is EditText && it.text.isEmpty() })!!
        deposit.amountInput.setText("50,000")
        shadowOf(Looper.getMainLooper()).idle()
        tap(deposit.submitButton)
        awaitMain({ "no terms page" }) { navigation.currentDestination?.id == R.id.addSavingTermsFragment }
        // Agreeing goes back to the deposit step, which goes on to the confirmation; its submit opens the account.
        tap(add.window.decorView.await("agree") { it.text == "I agree" })
        awaitMain({ "no confirmation" }, Duration.ofMillis(50)) { navigation.currentDestination?.id == R.id.addSavingConfirmFragment }
        tap(add.window.decorView.await("submit") { it.text == "Submit" && it.isShown })
        // Opening draws the 50,000 initial deposit from the customer's balance.
        awaitMain({ "no account opened" }) { customer.balance == before - 50_000 }
        // getValue fails if the customer has no entry; the single new account must hold one
        // deposit of 50,000 with a monthly amount of 12,000.
        val opened = StartedServer.server.savings.accounts.getValue(customer).single()
        assertEquals(listOf(50_000L) to 12_000L, opened.deposits.map { it.amount } to opened.monthlyAmount)
        // The completion notice closes itself and the screen with it.
        awaitMain({ "the screen stayed open" }, Duration.ofMillis(100)) { add.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun anInitialDepositOverTheBalanceIsRefusedWithTheBanksMessageThenASmallerOneOpensTheAccount() {
        // Seeding the fixture means a savings account is already held, so the terms page is
        // skipped.
        val server = StartedServer.server
        val customer = server.customers.single()
        server.savings.accounts[customer] = mutableListOf(account)
        startSignedIn()
        val top = Robolectric.buildActivity(FixedDepositTopActivity::class.java).setup().get()
        tap(top.window.decorView.await("the savings offer") { it.text == top.getString(R.string.fixed_deposit_open_savings_account) })
        val add = Robolectric.buildActivity(AddSavingAccountActivity::class.java, startedScreens().single()).setup().get()
        val amount = add.window.decorView.await("monthly amount") { it is EditText } as EditText
        amount.setText("12,000")
        tap(DataBindingUtil.findBinding<SavingsAccountFormBinding>(amount)!!.actionButton)
        // A savings account is already held, so no terms: the initial deposit goes on to the confirmation.
        val deposit = DataBindingUtil.findBinding<FragmentAddSavingAccountBinding>(add.window.decorView.await("initial deposit") { it is EditText && it.text.isEmpty() })!!
        // One yen more than the customer's balance, formatted as yen, is an initial deposit the
        // bank must refuse.
        deposit.amountInput.setText(Formatter.Yen.format((customer.balance + 1).toString()))
        shadowOf(Looper.getMainLooper()).idle()
        tap(deposit.submitButton)
        val navigation = add.findNavController(R.id.fragment_identification_navigation_host)
        awaitMain({ "no confirmation" }, Duration.ofMillis(50)) { navigation.currentDestination?.id == R.id.addSavingConfirmFragment }
        tap(add.window.decorView.await("submit") { it.text == "Submit" && it.isShown })

        // The bank refuses (E528): its message, with no spinner left, and no account opened.
        val confirm = add.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        // shownDialog returns the dialog with that tag and message, so its positive button can be
        // pressed below.
        val refused = add.shownDialog("TAG_DIALOG_UNRETRYABLE", "The initial deposit can't be paid from the account.")
        assertNull(confirm.childFragmentManager.findFragmentByTag("ProgressDialogFragment"))
        // The refused request leaves the customer's list holding only the fixture.
        assertEquals(listOf(account), server.savings.accounts.getValue(customer))
        // After its OK the opening goes on: back to the initial deposit, a smaller one is confirmed and opens the account.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        add.onBackPressedDispatcher.onBackPressed()
        awaitMain({ "not back at the initial deposit" }) { navigation.currentDestination?.id == R.id.add_saving_account_initial_amount_fragment_container }
        // This field may still hold the refused amount, so it is matched as any EditText rather
        // than an empty one.
        val again = DataBindingUtil.findBinding<FragmentAddSavingAccountBinding>(add.window.decorView.await("initial deposit") { it is EditText })!!
        again.amountInput.setText("50,000")
        shadowOf(Looper.getMainLooper()).idle()
        tap(again.submitButton)
        awaitMain({ "no confirmation" }, Duration.ofMillis(50)) { navigation.currentDestination?.id == R.id.addSavingConfirmFragment }
        tap(add.window.decorView.await("submit") { it.text == "Submit" && it.isShown })
        // A count of two is the fixture plus the newly opened account, whose only deposit is the
        // 50,000.
        awaitMain({ "no account opened" }) { server.savings.accounts.getValue(customer).size == 2 }
        assertEquals(listOf(50_000L), server.savings.accounts.getValue(customer).last().deposits.map { it.amount })
    }

    @Test
    fun theDetailsMenuChangesTheMonthlyAmountAtTheBank() {
        val savings = openSavingsDetail()
        // The conditions link opens a popup menu; after idling, the latest popup's listener is
        // invoked directly with the change item.
        savings.window.decorView.await("conditions link") { it.text == savings.getString(R.string.savings_detail_change_stop) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_fixed_change))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = startedScreens().single()
        assertEquals(ChangeConditionsActivity::class.java.name to "7000100", opened.component?.className to opened.getStringExtra("keyAccountNo"))

        // The form starts from the current conditions; the new monthly amount goes on to the confirmation, whose OK changes it.
        val change = Robolectric.buildActivity(ChangeConditionsActivity::class.java, opened).setup().get()
        val amount = change.window.decorView.await("amount field") { it is EditText } as EditText
        amount.setText("20,000")
        tap(DataBindingUtil.findBinding<SavingsAccountFormBinding>(amount)!!.actionButton)
        tap(change.window.decorView.await("OK") { it is Button && it.text == "OK" })
        awaitMain({ "the monthly amount stayed ${account.monthlyAmount}" }) { account.monthlyAmount == 20_000L }
        awaitCompletion(change)
    }

    @Test
    fun theDetailsMenuStopsTheMonthlyTransfer() {
        val savings = openSavingsDetail()
        val screen = savings.window.decorView
        val link = screen.await("conditions link") { it.text == savings.getString(R.string.savings_detail_change_stop) }
        link.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The stop item opens a confirmation dialog rather than a screen.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_fixed_stop))
        shadowOf(Looper.getMainLooper()).idle()
        // The stop confirmation: its primary button opens the stop screen for this account.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.noticeLabel).performClick() // the primary button's pinned id
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val opened = startedScreens().single()
        assertEquals(StopConditionsActivity::class.java.name, opened.component?.className)
        assertEquals("7000100", opened.getStringExtra("keyAccountNo"))

        val stop = Robolectric.buildActivity(StopConditionsActivity::class.java, opened).setup().get()
        // No tap follows the stop screen's setup: building it is enough for the fixture's stopped
        // flag to be set.
        awaitMain({ "the transfer was not stopped" }) { account.stopped }
        awaitCompletion(stop)
    }

    /** The bank's acceptance shows as a notice that closes itself and the [screen] with RESULT_OK. */
    private fun awaitCompletion(screen: android.app.Activity) {
        // getLatestDialog is null until a dialog has been shown, so the check uses ?.run and
        // compares with true.
        awaitMain({ "no completion notice" }, Duration.ofMillis(50)) {
            ShadowDialog.getLatestDialog()?.run { isShowing && window!!.decorView.texts().any { it.text == "Request accepted" } } == true
        }
        // The screen must finish after the notice, and only then is its result code read.
        awaitMain({ "the screen stayed open" }, Duration.ofMillis(100)) { screen.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
