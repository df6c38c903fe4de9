package app.fixeddeposit

import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.fixeddeposit.top.FixedDepositTopStateMachine
import app.fixeddeposit3.FixedStateMachine
import app.savings.appStateMachine
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel
import account.opening.DepositAction
import account.opening.FlowState
import account.opening.MenuViewModelFactory
import android.app.Application
import app.fixeddeposit.top.FixedDepositTopResult
import app.fixeddeposit.top.FixedDepositTopState
import app.fixeddeposit.top.createStateMachine
import app.fixeddeposit3.BalanceState
import app.fixeddeposit3.DepositStoreFactory
import app.fixeddeposit3.FixedDepositState
import app.ktor.plugins.StandInBank
import app.prefs.DevicePreferences
import app.repository3.FixedDepositRepositoryImpl
import app.repository3.MenuRepositoryImpl
import app.statemachine.StateMachine
import app.store.DepositState
import app.store.WithdrawState
import app.store.createFixedStore
import io.ktor.http.URLBuilder
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.formatRoute
import java.lang.reflect.Proxy
import jp.co.qualatro.rgra.mpp.domain.DepositTerm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.FixedDepositRoutes
import stubs.server.SavingsRoutes
import stubs.server.awaitState
import stubs.server.signIn

/**
 * The fixed-deposit jobs through the app's state machines, repositories and API classes against
 * the stand-in server: the top's account lists, opening an account and adding a deposit (the
 * ordinary balance drops), the unavailable case, and the detail and withdrawal machines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FixedDepositTest {

    private val bank = StandInBank()
    /**
     * This repository serves the opening, detail and withdrawal machines. The menu repository
     * below serves the top and the opening flow.
     */
    private val fixedRepository = FixedDepositRepositoryImpl(FixedDepositApiImpl(bank.client, bank.config))

    /** The preferences are read only by the my-page call, which these jobs don't make. */
    private val unusedPreferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DevicePreferences::class.java)) { _, m, _ ->
        error("not used: ${m.name}")
    } as DevicePreferences
    private val menuRepository = MenuRepositoryImpl(
        MenuApiImpl(bank.client, bank.config), NoticeApiImpl(bank.client, bank.config), unusedPreferences,
    )
    /**
     * Main.immediate runs each machine's initialize on the main thread, whose looper await drives.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * This is read again on each use, so it gives the server's current fixed accounts for the
     * customer, or an empty list when there are none.
     */
    private val fixed get() = bank.server.fixedDeposits.fixedAccounts[bank.customer].orEmpty()

    @Before
    fun signIn() {
        bank.signIn()
    }

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    /** Runs the main looper (where the machines work) until [done] holds. */
    private fun <S : Any> StateMachine<S, *>.await(done: (S) -> Boolean): S = awaitState(done).let { state }

    /**
     * Launches initialize on the shared scope and returns the same machine, so calls can chain.
     */
    private fun <S : Any, A : Any> StateMachine<S, A>.started(): StateMachine<S, A> = also { scope.launch { it.initialize() } }

    /**
     * Stable or ErrorState ends the wait. If the top ended in an error, the cast fails the test.
     */
    private fun topInfo() = createStateMachine(menuRepository).started().run {
        dispatch(FixedDepositTopResult.Pending.Started)
        (await { it is FixedDepositTopState.Reloadable.Stable || it is FixedDepositTopState.ErrorState }
            as FixedDepositTopState.Reloadable.Stable).fixedDepositInfo
    }

    /** Runs the opening flow as the add screen does: the navigation for [type], then the request built from the lists. */
    private fun open(navigation: DepositAction.Navigation, request: (FlowState.ListsState) -> DepositAction): FlowState {
        // Each call builds a fresh store, so every opening or adding starts from the first state.
        val store = MenuViewModelFactory.create(menuRepository, fixedRepository)
        store.started()
        store.dispatch(navigation)
        val waiting = store.await { it is FlowState.ListsState || it is FlowState.Done || it is FlowState.Failed }
        // Done or Failed before any lists means no input was offered. That state is returned
        // without calling request.
        if (waiting !is FlowState.ListsState) return waiting
        store.dispatch(request(waiting))
        // The wait ends at the execution result, or at an error state that keeps the account
        // lists.
        return store.await { it is FlowState.ExecutionState || it is FlowState.ListsState.ErrorWithAccounts<*> }
    }

    @Test
    fun topListsTheFixedAndSavingsAccountsFromTheServer() {
        // One savings account holds a single 30,000 deposit, and there is no fixed account. The
        // top shows a null fixed list, the savings account, opening allowed, and a total equal to
        // that deposit.
        bank.server.savings.accounts[bank.customer] = mutableListOf(
            SavingsRoutes.SavingsAccount(bank.customer.branchNo, "7000001").apply {
                deposits += SavingsRoutes.Deposit("S1", java.time.LocalDate.now(), 30_000)
            }
        )
        val info = topInfo()
        assertEquals(null, info.fixedAccountList)
        assertEquals(listOf("7000001" to 30_000L), info.savAccountList!!.map { it.accountNo to it.depositBalance })
        assertTrue(info.canOpenFixedAccount)
        assertEquals(30_000L, info.totalBalance)
    }

    @Test
    fun openingAndAddingMoveMoneyFromTheOrdinaryDepositOntoTheTop() {
        val before = bank.customer.balance
        // Navigation.Close leads to opening a new account, and the offer lists terms 001, 003, 006
        // and 012.
        val opened = open(DepositAction.Navigation.Close) { waiting ->
            assertEquals(listOf("001", "003", "006", "012"), waiting.standardInterest.map { it.term.value })
            DepositAction.OpenAccountAction(100_000, DepositTerm._012)
        }
        assertEquals(FlowState.ExecutionState.OpenAccount(true), opened)

        // Navigation.Cancel leads to adding to an existing account, here the single one just
        // opened.
        val added = open(DepositAction.Navigation.Cancel) { waiting ->
            val account = waiting.fixedAccountList.single()
            DepositAction.AddDepositAction(account.accountNo, 50_000, DepositTerm._003)
        }
        assertEquals(FlowState.ExecutionState.AddDeposit(true), added)

        // The ordinary balance drops by both amounts, 100,000 + 50,000. The top shows one account
        // of 150,000 in two units, and with it open, canOpenFixedAccount turns false.
        assertEquals(before - 150_000, bank.customer.balance)
        val top = topInfo().fixedAccountList!!.single()
        assertEquals(150_000L to 2L, top.depositBalance to top.unitCount)
        assertTrue(!topInfo().canOpenFixedAccount)
    }

    @Test
    fun openingIsUnavailableOrRefusedByTheServer() {
        bank.server.fixedDeposits.fixedOpeningAvailable = false
        // With opening unavailable the flow ends in Done before any input, so the request lambda
        // must not run.
        assertEquals(FlowState.Done, open(DepositAction.Navigation.Close) { error("no input without an offer") })

        bank.server.fixedDeposits.fixedOpeningAvailable = true
        // An amount one over the ordinary balance is refused into ErrorWithAccounts, and no fixed
        // account is created.
        val refused = open(DepositAction.Navigation.Close) { DepositAction.OpenAccountAction(bank.customer.balance + 1, DepositTerm._001) }
        assertTrue(refused is FlowState.ListsState.ErrorWithAccounts<*>)
        assertTrue(fixed.isEmpty())
    }

    @Test
    fun detailListsTheDepositsAndWithdrawalPaysThemBack() {
        open(DepositAction.Navigation.Close) { DepositAction.OpenAccountAction(200_000, DepositTerm._006) }
        val accountNo = fixed.single().accountNo
        val afterOpening = bank.customer.balance

        // The detail screen's view model, opened with the account number as FixedActivity is: it starts loading by itself.
        val screen = FixedViewModel(
            appStateMachine(),
            object : SimpleFactory<FixedStateMachine> { override fun create(arg: String) = DepositStoreFactory.create(fixedRepository) },
            object : SimpleFactory<FixedDepositTopStateMachine> { override fun create(arg: String) = createStateMachine(menuRepository) },
            SavedStateHandle(mapOf("keyAccountNo" to accountNo)),
        )
        // Unpageable: the single 200,000 deposit fits on one page and can be withdrawn, and
        // observeSpecs exposes the same spec list.
        val loaded = screen.stateMachine.await { it is BalanceState.AccountState.Loaded.Unpageable } as BalanceState.AccountState.Loaded.Unpageable
        assertEquals(200_000L, loaded.balance.depositBalance)
        val spec = loaded.fixedDepositSpecs.single()
        assertTrue(spec.canWithdraw)
        assertEquals(listOf(spec), screen.observeSpecs().value)

        val withdraw = createFixedStore(fixedRepository).started()
        // LoadState names the account and the deposits to withdraw. Waiting then carries the
        // cancellation rate: midterm processing that pays the whole 200,000 back.
        withdraw.dispatch(DepositState.DepositLoadState.LoadState(accountNo, listOf(spec.depositNo)))
        val waiting = withdraw.await { it is WithdrawState.DeleteState.Waiting } as WithdrawState.DeleteState.Waiting
        assertEquals(FixedDepositRoutes.MIDTERM, waiting.cancelRate.processingType)
        assertEquals(200_000L, waiting.cancelRate.totalPaymentAmount)

        // Dispatching ExecuteIdleState from Waiting performs the withdrawal. The ordinary balance
        // regains 200,000 and the account keeps no deposits.
        withdraw.dispatch(DepositState.ExecuteState.ExecuteIdleState)
        val done = withdraw.await { it is WithdrawState.DeleteState.DeleteComplete } as WithdrawState.DeleteState.DeleteComplete
        assertTrue(done.isExecuted)
        assertEquals(afterOpening + 200_000L, bank.customer.balance)
        assertTrue(fixed.single().deposits.isEmpty())
    }

    @Test
    fun aWithdrawalsRouteOnAPortOtherThanTheDefaultNamesThePortAfterTheHost() {
        // The non-default port 8080 stays right after the host, so the route comes back unchanged.
        val route = URLBuilder("http://127.0.0.1:8080/v1/fixed-deposit/upd-deposit").formatRoute()
        assertEquals("http://127.0.0.1:8080/v1/fixed-deposit/upd-deposit", route)
    }
}
