/*
 * Exercises the savings features end to end: each test builds a screen's view model or a state
 * machine over one SavingsRepositoryImpl, drives it the way its screen would, waits for a state
 * type and then checks both that state and the StandInBank's server-side records. Before any test
 * runs, the bank is signed in and given one savings account, so every test starts from the same
 * two deposits, 30,000 in all. Each test reads the customer's ordinary balance first and checks
 * changes as differences from it. Machines run in the MainScope, which tearDown cancels before
 * closing the bank.
 */
package app.savings

import app.fixeddeposit.state.SavingsStateMachine
import app.fixeddeposit.top.FixedDepositTopStateMachine
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.di.modules.SimpleFactory
import app.dialog.EventObserver
import app.savings.placement.SavingsPlacementStateMachine
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.initializeCoroutine
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import app.fixeddeposit.CardSettingsApi
import app.fixeddeposit.state.FixedDepositState
import app.fixeddeposit.state.SavingsAction
import app.fixeddeposit.state.createDepositStore
import app.ktor.plugins.StandInBank
import app.repository2.ServiceTypeRepository
import app.repository3.SavingsRepositoryImpl
import app.savings.addaccount.AddSavingAccountStateMachine
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountViewModel
import app.savings.addaccount.AddSavingAccountFactory
import app.savings.addaccount.TermsLoadState
import app.savings.placement.DebitCardModule
import app.savings.placement.SavingsState
import java.time.LocalDate
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance.Savings.Condition.ChangeType
import jp.co.qualatro.rgra.mpp.domain.FixedDepositInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pelrorix.UpdPelroRixStore
import pelrorix.UpdateConditionState
import pelrorix.createStore
import stubs.server.SavingsRoutes
import stubs.server.signIn
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsViewModel
import withdraw.SavingsFlowFactory
import withdraw.WithdrawEvent
import withdraw.WithdrawState

/** The savings jobs through their state machines and the savings repository, against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavingsJobsTest {

    /**
     * Signed in before any field below uses it. JUnit builds a new instance, and so a new bank,
     * for each test.
     */
    private val bank = StandInBank().apply { signIn() }
    /**
     * The repository reaches the bank through the CardSettingsApi that the bank's own DI container
     * provides, so every request lands on its server routes.
     */
    private val repository = SavingsRepositoryImpl(bank.di.direct.instance<CardSettingsApi>())
    private val scope = MainScope()
    /**
     * Deposits of 10,000 and 20,000 give a deposit balance of 30,000. The transfer day "05" and
     * monthly amount 10,000 are the conditions that the conditions test later replaces.
     */
    private val account = SavingsRoutes.SavingsAccount("101", "7000100").apply {
        deposits += SavingsRoutes.Deposit("00001", LocalDate.of(2024, 1, 5), 10_000)
        deposits += SavingsRoutes.Deposit("00002", LocalDate.of(2024, 2, 5), 20_000)
        transferDate = "05"
        monthlyAmount = 10_000
    }

    init {
        // Registers the account under the signed-in customer. This must happen before any machine
        // loads, because each test reads this list through the repository.
        bank.server.savings.accounts[bank.customer] = mutableListOf(account)
    }

    /**
     * Cancelling the scope first stops running machines before the bank they talk to is closed.
     */
    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    /**
     * Loads the detail screen, then withdraws deposit 00001 through the withdrawal flow. Its
     * 10,000 returns to the ordinary balance and only 00002 stays.
     */
    @Test
    fun detailShowsTheDepositsAndAWithdrawalPaysOneBack() {
        val before = bank.customer.balance
        // The detail screen's view model, opened with the account number as SavingsActivity is: it starts loading by itself.
        val screen = SavingsViewModel(
            appStateMachine(),
            object : SimpleFactory<SavingsStateMachine> { override fun create(arg: String) = createDepositStore(repository) },
            object : SimpleFactory<FixedDepositTopStateMachine> { override fun create(arg: String) = error("not reloaded here") },
            SavedStateHandle(mapOf("keyAccountNo" to "7000100")),
        )
        // Waiting on this page type also waits for the load started by the view model's
        // constructor.
        val page = screen.stateMachine.await<FixedDepositState.AccountState.Pages.Unpageable>()
        // 10,000 + 20,000 from the two seeded deposits.
        assertEquals(30_000L, page.balance.depositBalance)
        // The specs list the newer deposit first, the reverse of the order in which they were
        // added.
        assertEquals(listOf("00002", "00001"), screen.observeSpecs().value.map { it.depositNo })

        // The withdrawal flow is a separate machine over the same repository. started() launches
        // its side effects and idles the main looper.
        val withdraw = SavingsFlowFactory.create(repository).started(scope)
        withdraw.dispatch(WithdrawEvent.Init("7000100", listOf("00001")))
        // Waiting is the point where the flow holds for the user's confirmation, and Confirm then
        // carries out the delete.
        withdraw.await<WithdrawState.Pending.Waiting>()
        withdraw.dispatch(WithdrawEvent.Outcome.Confirm)
        assertTrue(withdraw.await<WithdrawState.Pending.DeleteComplete>().isExecuted)
        // The withdrawn deposit's 10,000 is credited back to the customer.
        assertEquals(before + 10_000, bank.customer.balance)
        assertEquals(listOf("00002"), account.deposits.map { it.no })
    }

    /**
     * Opens a new savings account through the add-account view model. It checks that the 50,000
     * initial deposit leaves the ordinary account and that the new account keeps the chosen
     * conditions.
     */
    @Test
    fun openingAnAccountPaysTheInitialDepositFromTheOrdinaryAccount() {
        val before = bank.customer.balance
        // The service menu answers only getServiceOptions, saying both account types may be
        // opened. Any other call fails the test with an AssertionError.
        val menu = standIn<ServiceTypeRepository>(
            "getServiceOptions" to FixedDepositInfo(0, "2024/01/01 00:00:00", null, null, canOpenFixedAccount = true, canOpenSavAccount = true)
        )
        // The view model that AddSavingAccountActivity and its amount, initial-deposit, terms and confirm screens share.
        val screen = AddSavingAccountViewModel(appStateMachine(), object : SimpleFactory<AddSavingAccountStateMachine> {
            override fun create(arg: String) = AddSavingAccountFactory.create(menu, repository)
        }, SavedStateHandle())
        // Collects the confirmEnabled event values, so the test can see that the terms step was
        // offered once.
        val showTerms = mutableListOf<Boolean>()
        screen.confirmEnabled.observeForever(EventObserver { showTerms += it })
        // With no input yet, this button loads the terms first. The machine must reach
        // SuccessTerms before the amounts are entered.
        screen.onClickGoToTermsOrConfirm()
        screen.stateHolder.await<TermsLoadState.TermsState.SuccessTerms>()
        // Idling delivers the confirmEnabled event posted on the main looper, which yields exactly
        // one true.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), showTerms)
        // A monthly amount of 10,000 on day 25 and an initial deposit of 50,000, typed with
        // thousands separators as on the screens.
        screen.message.value = "10,000"
        screen.termIndex.value = DayOfMonth.D25.ordinal
        screen.initialDepositInput.value = "50,000"
        screen.onClickConfirm()
        val result = screen.stateHolder.await<TermsLoadState.Success>().result
        assertTrue(result.isExecuted)
        assertEquals(before - 50_000, bank.customer.balance)
        // The new account is appended after the seeded one, so last() picks it.
        val opened = bank.server.savings.accounts.getValue(bank.customer).last()
        assertEquals(listOf(50_000L), opened.deposits.map { it.amount })
        // D25 is stored as the transfer day "25", next to the monthly amount of 10,000.
        assertEquals("25" to 10_000L, opened.transferDate to opened.monthlyAmount)
    }

    /**
     * Deposits 5,000 into the seeded account from the additional-deposit screen. It checks the
     * completion event, the tracked analytics event and both balances: savings go from 30,000 to
     * 35,000.
     */
    @Test
    fun additionalDepositFromItsScreenMovesTheAmountIntoSavings() {
        val before = bank.customer.balance
        val tracked = mutableListOf<TrackableEvent>()
        val viewModel = AdditionalSavingsDepositViewModel(appStateMachine(), object : SimpleFactory<SavingsPlacementStateMachine> {
            override fun create(arg: String) = DebitCardModule.createStore(repository)
        }, object : EventTracker { override fun track(event: TrackableEvent) { tracked += event } }, SavedStateHandle())
        val executed = mutableListOf<Boolean>()
        // The empty observer keeps amountValid active, so its value is computed while the screen
        // logic runs.
        viewModel.amountValid.observeForever { }
        viewModel.executedEvent.observeForever(EventObserver { executed += it })
        // As AdditionalSavingsDepositActivity starts it with its keyAccountNo.
        viewModel.viewModelScope.launch { viewModel.initializeCoroutine("7000100") }
        // Waiting means the account has loaded and the screen is waiting for an amount.
        viewModel.stateMachine.await<SavingsState.PendingState.Waiting>()

        viewModel.amountInput.value = "5,000"
        viewModel.onClickCompletePlacement()
        viewModel.stateMachine.await<SavingsState.PendingState.AddComplete>()
        // The executed event is delivered on the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), executed)
        // Exactly one analytics event is tracked: the completion one.
        assertEquals(listOf<TrackableEvent>(AnalyticsEvent.CompleteAddSavDepositEvent), tracked)
        assertEquals(before - 5_000, bank.customer.balance)
        assertEquals(35_000L, account.balance)
    }

    /**
     * Runs in runBlocking because getSavingsBalance is a suspending call, used here to read the
     * conditions before and after each change.
     */
    @Test
    fun conditionsAreChangedAndThenStopped() = runBlocking<Unit> {
        // One factory serves both view models, and each gets its own store from createStore over
        // the same repository.
        val stores = object : SimpleFactory<UpdPelroRixStore> { override fun create(arg: String) = createStore(repository) }
        // The change screen's view model, opened with the account and its current conditions as ChangeConditionsActivity is.
        val change = ChangeConditionsViewModel(appStateMachine(), stores, SavedStateHandle(mapOf(
            "keyAccountNo" to "7000100", "keyConditions" to repository.getSavingsBalance("7000100").condition,
        )))
        // The new conditions are 20,000 a month on day 25, replacing 10,000 on day 05.
        change.message.value = "20,000"
        change.termIndex.value = DayOfMonth.D25.ordinal
        change.onClickConfirm()
        assertTrue(change.stateMachine.value.await<UpdateConditionState.Success>().isExecuted)
        val changed = repository.getSavingsBalance("7000100").condition!!
        assertEquals(DayOfMonth.D25 to 20_000L, changed.transferDate to changed.usuallyMonthTransferAmount)

        // The stop screen's view model stops the transfer as soon as it opens.
        val stop = StopConditionsViewModel(appStateMachine(), stores, SavedStateHandle(mapOf("keyAccountNo" to "7000100")))
        // The stop view model starts the stop when it is constructed, so no click is needed. It
        // also ends in Success.
        assertTrue(stop.currentState.await<UpdateConditionState.Success>().isExecuted)
        // After the stop, the change type offered becomes Start.
        assertEquals(ChangeType.Start, repository.getSavingsBalance("7000100").condition!!.availableChangeType)
    }
}
