/*
 * Tests the keyword branch search on its own, without the app start, by building the fragment's
 * layout and binding by hand on a bare ComponentActivity. The view model gets a branch state
 * machine whose repository talks to a StandInBank client. The test types a keyword, fires the
 * keyboard's search action, waits on that machine for branch results, and then checks the branch
 * id a click emits.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch

import android.app.Application
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.branch.flow.KeywordBranchSearchStateMachine
import app.branch.flow.SearchState
import app.branch.flow.createBranchStore
import app.di.modules.SimpleFactory
import app.fixeddeposit.ContactApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.BranchRepositoryImpl
import app.repository3.EmergencyErrorRepositoryImpl
import app.storesearch.databinding.StoreSearchKeywordBindingImpl
import app.storesearch.map.StoreSearchItem
import dao.EmergencyErrorDaoImpl
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.awaitState
import stubs.server.unreached
import stubs.server.testEnv

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreSearchKeywordTest {

    private val bank = StandInBank()
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = bank.close()


    @Test
    fun theSearchKeyOfTheFieldFindsBranchesAtTheServerAndATappedBranchIsOpened() {
        // Built once and returned by the factory for any argument, so the test awaits the same
        // machine that the view model drives.
        val machine = createBranchStore(BranchRepositoryImpl(ContactApiImpl(bank.client, bank.config)))
        val viewModel = StoreSearchKeywordViewModel(
            AuthFlowFactory.create(unreached(), unreached(), unreached(), unreached(), EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())), testEnv),
            object : SimpleFactory<KeywordBranchSearchStateMachine> {
                override fun create(arg: String) = machine
            },
            SavedStateHandle(),
        )
        val binding = StoreSearchKeywordBindingImpl(null, LayoutInflater.from(host).inflate(R.layout.fragment_store_search_keyword, null))
        host.setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        // Gives resultEvent an active observer, so any LiveData transformation behind it runs
        // during the search.
        viewModel.resultEvent.observe(host) {}
        binding.executePendingBindings()

        binding.keywordInput.setText("駅前")
        // The search action on the field starts the query; setting the text alone doesn't.
        binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits both for the branches state and for the view model's items, since the state can be
        // reached before the list is filled.
        machine.awaitState { it is SearchState.KeywordState.BranchesState && viewModel.items.isNotEmpty() }

        val found = viewModel.items.filterIsInstance<StoreSearchItem.BranchContent>()
        assertEquals(listOf("駅前支店", "駅前ATM"), found.map { it.name })
        viewModel.onBranchClick(found.first())
        // Clicking the first branch, "駅前支店", emits its id "B002" as a one-time event.
        assertEquals("B002", viewModel.branchIdEvent.value?.contentIfNotHandled)
    }
}
