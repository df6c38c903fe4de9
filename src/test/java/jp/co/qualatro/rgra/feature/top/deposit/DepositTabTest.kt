package jp.co.qualatro.rgra.feature.top.deposit

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.invoke
import app.cache2.CacheProvider
import app.deposit.DepositRepositoryImpl as DepositDao
import app.deposit.store.DepositHeaderStateMachine
import app.deposit.store.DepositStoreFactory
import app.deposit2.DepositRepositoryImpl as DepositDataSourceImpl
import app.di.modules.SimpleFactory
import app.fixeddeposit.OrdinaryDepositApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.DepositRepositoryImpl
import app.repository3.UserRepositoryImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import deposit.memo.MemoAction
import deposit.memo.MemoState
import deposit.memo.createDepositMemoStore
import java.time.LocalDateTime
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.db.DB
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** The deposit tab: the balance and one pager page and tab per statement month, computed from the server's movements. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositTabTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own bank. These three
     * movements give the customer a January and a February 2024 month before sign-in.
     */
    private val bank = StandInBank().apply {
        customer.transactions += LocalDateTime.of(2024, 1, 5, 10, 0) to 1_000L
        customer.transactions += LocalDateTime.of(2024, 1, 10, 12, 0) to -300L
        customer.transactions += LocalDateTime.of(2024, 2, 3, 9, 0) to -700L
    }.signIn()

    /**
     * Backs the cache that the deposits repository writes to; tearDown closes it.
     */
    private val driver = AndroidSqliteDriver(DB.Deposit.schema, RuntimeEnvironment.getApplication(), DB.Deposit.fileName, SupportFactory(ByteArray(64)))

    /**
     * Both tests use this one repository: the IO dispatcher, the API over the bank's client, and
     * the DAO wrapping the cache's repository and database.
     */
    private val deposits = CacheProvider(driver).let { cache ->
        DepositRepositoryImpl(
            Dispatchers.IO, OrdinaryDepositApiImpl(bank.client, bank.config),
            DepositDao(DepositDataSourceImpl(cache.repository, cache.database), cache.repository, cache.database),
        )
    }

    @After
    fun tearDown() {
        driver.close()
        bank.close()
    }

    @Test
    fun balanceAndMonthTabsComeFromTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val users = UserRepositoryImpl(unreached(), unreached(), prefs, unreached(), unreached())
        val factory = object : SimpleFactory<DepositHeaderStateMachine> {
            // Each call ignores its argument and builds a fresh header store over the same
            // deposits and users.
            override fun create(arg: String) = DepositStoreFactory.createStore(deposits, users)
        }
        val viewModel = DepositViewModel(appStateMachine(context, prefs, users), factory, MutableStateFlow(""), SavedStateHandle())
        // The observer keeps balance active, so its value updates while the test polls it.
        viewModel.balance.observeForever { }
        // The pager's diffs, as DepositFragment collects them, fill the months.
        viewModel.viewModelScope.launch { viewModel.pagerDiffs.collect { } }

        // Waits until balance differs from "-" and at least one tab exists; the message reports
        // both if the wait fails.
        awaitMain({ "balance ${viewModel.balance.value}, months ${viewModel.tabs}" }) {
            viewModel.balance.value != "-" && viewModel.tabs.isNotEmpty()
        }
        assertEquals(Formatter.Yen.format(bank.customer.balance.toString()), viewModel.balance.value)
        val january = viewModel.tabItems.single { it.yearMonth == "202401" }
        val february = viewModel.tabItems.single { it.yearMonth == "202402" }
        // January's +1,000 and -300 give income 1,000 and spending 300; February's lone -700 gives
        // income 0 and spending 700.
        assertEquals(Triple(1, 1_000L, 300L), Triple(january.month, january.income, january.spending))
        assertEquals(Triple(2, 0L, 700L), Triple(february.month, february.income, february.spending))
        // Every tab's bar is scaled against one median of the months' amounts.
        assertEquals(1, viewModel.tabItems.map { it.median }.distinct().size)
        assertEquals(1_000L, january.median) // of 300, 700, 1,000 and the sample customer's 12,300 and 250,000
        // There is one tab item for each tab.
        assertEquals(viewModel.tabs.size, viewModel.tabItems.size)
    }

    @Test
    fun aMemoThatFailedToSaveIsSentAgainOnRetry() {
        val entry = bank.server.deposits.entries(bank.customer).first()
        // The detail is built from the server's entry: for an entry at 10:00 on 5 January 2024,
        // the two formats give "202401" and "20240105".
        val details = TransactionDetail.Deposit(entry.amount, "%tY%<tm".format(entry.time), "%tY%<tm%<td".format(entry.time), entry.no, entry.description, null, "", null, false, entry.balance)
        val store = createDepositMemoStore(deposits, MemoState.Waiting(details))
        // initialize keeps running on the main dispatcher until running is cancelled at the end.
        val running = CoroutineScope(Dispatchers.Main.immediate).launch { store.initialize() }

        // The bank is closed, so the save fails and the store keeps the memo in its Error state.
        bank.server.maintenance = "Closed for maintenance until 6:00."
        // Maintenance is set first, so this save reaches a closed bank and fails.
        store.dispatch(MemoAction.UpdateMemo("lunch"))
        awaitMain({ "memo store ${store.state}" }) { store.state is MemoState.Error }
        // Once it opens, the retry sends the kept memo again.
        bank.server.maintenance = null
        // Idle is dispatched only after maintenance is cleared, so the retried save can succeed.
        store.dispatch(MemoAction.Idle)
        awaitMain({ "memo store ${store.state}" }) { store.state is MemoState.Complete }
        // The lookup is by the entry's no, so the memo is checked on that exact entry at the
        // server.
        assertEquals("lunch", bank.server.deposits.entries(bank.customer).single { it.no == entry.no }.memo)
        running.cancel()
    }
}
