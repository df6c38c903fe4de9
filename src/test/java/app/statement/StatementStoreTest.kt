/*
 * Tests paging of the withdrawal statement store. The Repository class serves fixed pages keyed by
 * the cursor in each request and records every request. The store is created from a state record
 * holding Idle for one month, and its initialize() runs in a main-thread scope. Each dispatched
 * action is followed by idling the main looper, so the repository call and state change finish
 * before the assertions.
 */
package app.statement

import android.app.Application
import android.os.Looper
import app.repository2.WithdrawalRepository
import app.request.WithdrawalDetailsInfoReq
import app.statemachine.StateMachineArg
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDetailsInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementStoreTest {

    /**
     * The month the statement belongs to, carried unchanged into every loaded state.
     */
    private val month = WithdrawalCategoryMonthlyData(WithdrawalCategory.GasBill, "202612", 12000, false)

    /**
     * Only the amount and the transaction number vary between rows, and merging matches rows on
     * that number.
     */
    private fun row(no: String, amount: Long) =
        TransactionDetail.Withdrawal(amount, "202612", "20261210", no, "GAS", null, "20261215", null, false, null)

    /** Serves the category's statement in pages of the rows given per cursor. */
    private class Repository(private val pages: Map<String?, Pair<List<TransactionDetail.Withdrawal>, String?>>) : WithdrawalRepository {
        // Each request in the order made, used to check which cursors were sent.
        val requests = mutableListOf<WithdrawalDetailsInfoReq>()
        override fun isWithdrawalEnabled() = true
        override suspend fun getWithdrawalLimit(category: WithdrawalCategory): WithdrawalCategoryMonthlyInfo = error("not used")
        override suspend fun getWithdrawalStatus(): WithdrawalReport = error("not used")
        override suspend fun getWithdrawalNotice() = Unit
        override suspend fun submitWithdrawal(request: WithdrawalDetailsInfoReq): WithdrawalDetailsInfo {
            requests += request
            // getValue fails the test on a cursor with no page set up. The returned next cursor is
            // null on the last page.
            val (rows, next) = pages.getValue(request.nextTransactionNo)
            return WithdrawalDetailsInfo(request.category, "Gas", request.inquiryYearMonth, next, rows, null)
        }
    }

    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun loadsTheMonthPageByPageMergingRowsByTransactionNumber() {
        // Page one has rows 1 and 2 and points to cursor "2". Page two repeats row 2 with a new
        // amount, adds row 3 and has no further cursor.
        val repository = Repository(
            mapOf(
                null to (listOf(row("1", 500), row("2", 700)) to "2"),
                "2" to (listOf(row("2", 800), row("3", 900)) to null),
            )
        )
        val store = AnalysisDetailListStoreFactory.createStore(
            StateMachineArg<StatementState>("202612").add(StatementState.Idle(month)), repository
        )
        scope.launch { store.initialize() }

        store.dispatch(AnalysisDetailListState.Idle)
        shadowOf(Looper.getMainLooper()).idle()
        // After one page the state is Pageable, holding the next cursor "2".
        assertEquals(StatementState.Loaded.Pageable(month, "2", listOf(row("1", 500), row("2", 700)), null), store.state)

        // Loading asks for the next page with the stored cursor.
        store.dispatch(AnalysisDetailListState.Loading)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null, "2"), repository.requests.map { it.nextTransactionNo })
        // Row 2's 700 is replaced by 800 from the later page but keeps its first position, giving
        // rows 1, 2, 3. With no cursor left, the state is Unpageable.
        assertEquals(
            StatementState.Loaded.Unpageable(month, listOf(row("1", 500), row("2", 800), row("3", 900)), null),
            store.state
        )
    }
}
