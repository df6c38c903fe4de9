package app.branch.flow

import android.app.Application
import app.branchdetails.BranchDetailsAction
import app.branchdetails.BranchDetailsState
import app.fixeddeposit.ContactApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.BranchRepositoryImpl
import fenroFen.FenroFenEvent
import fenroFen.FenroFenState
import jp.co.qualatro.rgra.mpp.domain.BranchCategory
import jp.co.qualatro.rgra.mpp.domain.Location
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
class StoreSearchTest {

    /**
     * Signing in at construction gives each test a session that the repository's API calls can
     * use.
     */
    private val bank = StandInBank().signIn()
    private val repository = BranchRepositoryImpl(ContactApiImpl(bank.client, bank.config))
    /**
     * Dispatchers.Main.immediate runs initialize on the test's main thread, which is the looper
     * that awaitState drives.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        // The scope is cancelled first, so the machines' initialize coroutines stop before the
        // server they talk to is closed.
        scope.cancel()
        bank.close()
    }

    @Test
    fun keywordSearchPagesThroughTheBranchesAndShowsTheDetailsOfOne() {
        // All twenty-five branches contain 北, so the keyword matches them all. The test expects
        // PAGE to be below 25: the first load stays Pageable with PAGE rows, and NextPage fetches
        // the rest.
        repeat(25) { i ->
            bank.server.branchesAndLoans.branches += BranchAndLoanRoutes.Branch(
                "N%03d".format(i), "北支店$i", "1", 36.6, 139.9, "日光市$i", null, listOf("ATM"),
            )
        }
        // The machine is started on the scope before any event is dispatched to it.
        val search = createBranchStore(repository).also { scope.launch { it.initialize() } }

        search.dispatch(SearchEvent.UserAction.Load("北"))
        search.awaitState { it is SearchState.KeywordState.BranchesState.Pageable }
        assertEquals(BranchAndLoanRoutes.PAGE, (search.state as SearchState.KeywordState.BranchesState).branches.size)

        search.dispatch(SearchEvent.UserAction.NextPage)
        // Unpageable marks the last page. The list then holds both pages in server order, 北支店0
        // through 北支店24.
        search.awaitState { it is SearchState.KeywordState.BranchesState.Unpageable }
        val branches = (search.state as SearchState.KeywordState.BranchesState).branches
        assertEquals((0 until 25).map { "北支店$it" }, branches.map { it.branchName })

        // B001 is not among the branches added above, so its details come from the server's own
        // branch data.
        val details = app.branchdetails.create(repository).also { scope.launch { it.initialize() } }
        details.dispatch(BranchDetailsAction.BranchDetailsRequest.Load("B001"))
        details.awaitState { it is BranchDetailsState.Success }
        val branch = (details.state as BranchDetailsState.Success).branchDetails
        assertEquals("本店", branch.branchName)
        assertEquals(BranchCategory.Joyo, branch.category)
        assertEquals(Location(36.5658, 139.8836), branch.location)
        assertEquals("028-000-0001", branch.tel)
    }

    @Test
    fun unknownBranchFailsAndRetryLoadsAgain() {
        val details = app.branchdetails.create(repository).also { scope.launch { it.initialize() } }
        details.dispatch(BranchDetailsAction.BranchDetailsRequest.Load("X999"))
        details.awaitState { it is BranchDetailsState.Error }

        // X999 is added to the server only after the Error state. The Success that follows shows
        // that Retry fetches again rather than reusing the failed result.
        bank.server.branchesAndLoans.branches += BranchAndLoanRoutes.Branch("X999", "新支店", "0", 1.0, 2.0, "どこか", null, emptyList())
        details.dispatch(BranchDetailsAction.BranchDetailsRequest.Retry("X999"))
        details.awaitState { it is BranchDetailsState.Success }
        assertEquals("新支店", (details.state as BranchDetailsState.Success).branchDetails.branchName)
    }

    @Test
    fun mapAreaShowsTheBranchesInside() {
        val map = fenroFen.createStateMachine(repository).also { scope.launch { it.initialize() } }

        // The area around the station: the station branch and its ATM, not the head office.
        map.dispatch(FenroFenEvent.Load(Location(36.562, 139.895), Location(36.557, 139.902)))
        map.awaitState { it is FenroFenState.Stable }

        val found = (map.state as FenroFenState.Stable).branchListInfo.branchList
        assertEquals(setOf("駅前支店", "駅前ATM"), found.map { it.branchName }.toSet())
        // The set comparison above ignores order, so sorting by id gives the teller flags a fixed
        // order to compare.
        assertEquals(listOf(false, true), found.sortedBy { it.id }.map { it.hasTeller })
    }
}
