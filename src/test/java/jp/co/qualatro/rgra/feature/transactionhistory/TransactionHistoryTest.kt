/*
 * Builds the transaction history view model by hand over a real user repository that talks to a
 * signed-in StandInBank, then checks that its grouped history splits the customer's transactions
 * by calendar month. Collaborators the path never reaches are unreached() proxies, and any call to
 * them fails the test. The bank is signed in when each test instance is made and is closed after
 * each test.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.di.modules.TransactionHistoryStateProvider
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.UserRepositoryImpl
import java.time.LocalDateTime
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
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
import transactionhistory.TransactionHistoryStateMachine

/** The transaction history screen's view model over the machine the DI module builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionHistoryTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun historyComesFromTheServerGroupedByMonth() {
        // Two transactions a month apart: 5 Jan 2024 with +1000 and 10 Feb 2024 with -300, so each
        // YearMonth key should hold a one-item list.
        bank.customer.transactions += LocalDateTime.of(2024, 1, 5, 10, 0) to 1_000L
        bank.customer.transactions += LocalDateTime.of(2024, 2, 10, 12, 0) to -300L
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val repository = UserRepositoryImpl(unreached(), UserApiImpl(bank.client, bank.config), prefs, unreached(), unreached())
        val factory = object : SimpleFactory<TransactionHistoryStateMachine> {
            // Each create ignores its argument and builds a machine over the same repository.
            override fun create(arg: String) = TransactionHistoryStateProvider.create(repository)
        }
        val viewModel = TransactionHistoryViewModel(appStateMachine(context, prefs, repository), factory, Dispatchers.Main, SavedStateHandle())
        // The empty observer keeps groupedHistory observed for the rest of the test.
        viewModel.groupedHistory.observeForever { }

        // The repository's calls are answered on other threads, so the main looper runs until a
        // value arrives, failing after 10 s.
        awaitMain { viewModel.groupedHistory.value != null }
        val history = viewModel.groupedHistory.value!!
        // Amounts come back as strings of the signed long: 1_000L reads "1000" and -300L reads
        // "-300".
        assertEquals(listOf("1000"), history.getValue(YearMonth.of(2024, 1)).map { it.transactionAmount })
        assertEquals(listOf("-300"), history.getValue(YearMonth.of(2024, 2)).map { it.transactionAmount })
    }
}
