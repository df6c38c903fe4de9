package app.lanrotro

import android.app.Application
import app.api.errors.ValidationException
import app.fixeddeposit.LanroTroApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.LanroTroRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitState
import stubs.server.signIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanroTroStoreTest {

    private val bank = StandInBank().signIn()
    private val loan = BranchAndLoanRoutes.CardLoan("7654321", "カードローン", 500_000, 120_000)
        .also { bank.server.branchesAndLoans.cardLoans[bank.customer] = mutableListOf(it) }
    /**
     * The scope is cancelled in tearDown, which stops the launched initialize before the bank
     * closes.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val store = createLanroTroStore(LanroTroRepositoryImpl(LanroTroApiImpl(bank.client, bank.config)))
        .also { scope.launch { it.initialize() } }

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    @Test
    fun repaymentIsMadeAtTheServerFromTheOrdinaryDeposit() {
        val balance = bank.customer.balance

        // Repaying 20,000 leaves 120,000 − 20,000 = 100,000 owed and takes 20,000 from the
        // ordinary deposit.
        store.dispatch(LanroTroAction.Update("7654321", 20_000))
        store.awaitState { it == LanroTroState.Loaded }

        assertEquals(100_000, loan.debt)
        assertEquals(balance - 20_000, bank.customer.balance)
    }

    @Test
    fun repaymentAboveTheLoanBalanceIsRefusedAndConfirmLeadsBack() {
        // 120,001 is one more than the debt, so the store ends in Error with ValidationException
        // and the debt stays 120,000.
        store.dispatch(LanroTroAction.Update("7654321", 120_001))
        store.awaitState { it is LanroTroState.Error }
        assertEquals(ValidationException::class, (store.state as LanroTroState.Error).error::class)
        assertEquals(120_000, loan.debt)

        // Confirm from the Error state brings the store back to Initial.
        store.dispatch(LanroTroAction.Confirm)
        store.awaitState { it == LanroTroState.Initial }
    }
}
