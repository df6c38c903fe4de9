/*
 * Drives the analysis-top machine over an in-memory withdrawal repository on Robolectric's main
 * looper and checks the state each dispatched action leads to. A test launches initialize on a
 * scope bound to Dispatchers.Main.immediate. Each run call then dispatches an action and idles the
 * looper, so the machine's work is done before the assertion. The repository's failure switch lets
 * one test turn a successful report into a failing refresh.
 */
package analysis

import android.app.Application
import android.os.Looper
import app.api.errors.BaseThrowable
import app.repository2.WithdrawalRepository
import app.request.WithdrawalDetailsInfoReq
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDailyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDetailsInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalMonthlyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalysisTopStoreTest {

    /**
     * Every successful fetch returns this same report, so equality with it shows that a state
     * holds the fetched report.
     */
    private val report = WithdrawalReport(
        busyMsg = null,
        advice = "<number>12000</number>",
        currentDatetime = "2026/12/15 10:00:00",
        lastMonthInfo = WithdrawalMonthlyInfo("202611", 30000, listOf(WithdrawalDailyInfo("20261130", 30000))),
        thisMonthInfo = WithdrawalMonthlyInfo("202612", 12000, listOf(WithdrawalDailyInfo("20261215", 12000))),
        categories = listOf(WithdrawalCategoryInfo(WithdrawalCategory.GasBill, "Gas", 12000, 9000, 2, "20261210")),
    )

    /** Answers the report, or fails with [failure] while it is set. */
    private class Repository(private val report: WithdrawalReport) : WithdrawalRepository {
        var failure: Throwable? = null
        override fun isWithdrawalEnabled() = true
        // error throws IllegalStateException, so any call to these members fails the test.
        override suspend fun getWithdrawalLimit(category: WithdrawalCategory): WithdrawalCategoryMonthlyInfo = error("not used")
        override suspend fun submitWithdrawal(request: WithdrawalDetailsInfoReq): WithdrawalDetailsInfo = error("not used")
        // Throws the current failure when one is set, and otherwise returns the report; a test can
        // flip it between dispatches.
        override suspend fun getWithdrawalStatus(): WithdrawalReport = failure?.let { throw it } ?: report
        override suspend fun getWithdrawalNotice() = Unit
    }

    /**
     * Main.immediate runs launched work at once when already on the main thread, so initialize
     * starts before the next line.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() = scope.cancel()

    private fun FlowMachine.run(action: WithdrawalReportState) {
        dispatch(action)
        // Dispatching may post work to the main looper; idling runs all of it, so the state is
        // settled when it is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadsTheReportAndKeepsItWhenARefreshFails() {
        val repository = Repository(report)
        val machine = AnalysisTopStoreFactory.create(repository)
        scope.launch { machine.initialize() }
        // Straight after initialize the machine is Ready, before any load is dispatched.
        assertEquals(AnalysisTopState.Ready, machine.state)

        machine.run(WithdrawalReportState.Loading)
        assertEquals(AnalysisTopState.WithReport.Success(report), machine.state)

        repository.failure = IllegalStateException("offline")
        machine.run(WithdrawalReportState.Pending)
        val failed = machine.state as AnalysisTopState.WithReport.RefreshError
        assertEquals(report, failed.previous)
        // The plain IllegalStateException comes back as a BaseThrowable, so the machine wraps
        // repository failures.
        assertTrue(failed.throwable is BaseThrowable)

        // Cancelling the refresh error brings back Success with the kept report.
        machine.run(WithdrawalReportState.Cancelled)
        assertEquals(AnalysisTopState.WithReport.Success(report), machine.state)
    }

    @Test
    fun aFailedFirstLoadIsAnErrorUntilCancelled() {
        val repository = Repository(report).apply { failure = IllegalStateException("offline") }
        val machine = AnalysisTopStoreFactory.create(repository)
        scope.launch { machine.initialize() }

        machine.run(WithdrawalReportState.Loading)
        assertTrue(machine.state is AnalysisTopState.Error)

        // With no earlier report, cancelling an Error leads to Idle rather than Ready.
        machine.run(WithdrawalReportState.Cancelled)
        assertEquals(AnalysisTopState.Idle, machine.state)
    }
}
