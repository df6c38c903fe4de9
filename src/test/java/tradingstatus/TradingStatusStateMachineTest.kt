/*
 * Drives the trading status state machine over a real trading repository and a signed-in
 * StandInBank. A save the server refuses must leave the machine in Error with a
 * ValidationException and store nothing. After Reset brings it back to Idle, a valid save must
 * reach Loaded, be stored with occupation code "07" for a student, and be the last request the
 * server saw. The machine's initialize is launched on the main dispatcher when the test instance
 * is made. tearDown cancels that scope and closes the bank.
 */
package tradingstatus

import android.app.Application
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.api.errors.ValidationException
import app.repository3.TradingRepositoryImpl
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.awaitState
import stubs.server.signIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradingStatusStateMachineTest {

    private val bank = StandInBank().signIn()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val machine = createStateMachine(TradingRepositoryImpl(UserApiImpl(bank.client, bank.config)))
        .also { scope.launch { it.initialize() } }

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    @Test
    fun refusedSaveEndsInErrorAndResetAllowsAnotherTry() {
        // Self-employed without the kind of business is refused by the server (430).
        machine.dispatch(TradingStatusEvent.Update(listOf(TradingPurpose.Expenses), OccupationClass.SelfEmployed, null))
        // The server answers off the main thread, so awaitState runs the main looper until the
        // state matches, failing after 10 s.
        machine.awaitState { it is TradingStatusState.Error }
        assertTrue((machine.state as TradingStatusState.Error).error is ValidationException)
        assertNull(bank.server.branchesAndLoans.tradingStatus[bank.customer])

        machine.dispatch(TradingStatusEvent.Reset)
        machine.awaitState { it == TradingStatusState.Idle }
        machine.dispatch(TradingStatusEvent.Update(listOf(TradingPurpose.Expenses), OccupationClass.Student, null))
        machine.awaitState { it == TradingStatusState.Loaded }
        assertEquals("07", bank.server.branchesAndLoans.tradingStatus.getValue(bank.customer).occupation)
        // Logged requests begin with method and path and carry more after them, so only the first
        // two space-separated words are compared.
        assertEquals("POST /v1/user/upd-trading-status", bank.server.requests.last().split(" ").take(2).joinToString(" "))
    }
}
