package jp.co.qualatro.rgra.feature.borrowing

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.authflow.AuthFlowFactory
import app.borrowing.BorrowingStateMachine
import app.borrowing.BorrowingStoreFactory
import app.di.modules.SimpleFactory
import app.fixeddeposit.MenuApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.BorrowingRepositoryImpl
import app.repository3.EmergencyErrorRepositoryImpl
import app.ui.binding2.BorrowingDetailBindingImpl
import dao.EmergencyErrorDaoImpl
import env.Env
import java.lang.reflect.Proxy
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.Formatter
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitState
import stubs.server.signIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BorrowingTest {

    private val bank = StandInBank().signIn()
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = bank.close()

    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    @Test
    fun theLoansComeFromTheServerAndTheEmptyHousingLoanRowOpensItsApplicationLink() {
        bank.server.branchesAndLoans.cardLoans[bank.customer] =
            mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "カードローン", 500_000, 120_000))
        val machine = BorrowingStoreFactory.create(BorrowingRepositoryImpl(MenuApiImpl(bank.client, bank.config)))
        val tracked = mutableListOf<TrackableEvent>()
        val viewModel = BorrowingViewModel(
            AuthFlowFactory.create(unreached(), unreached(), unreached(), unreached(), EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())), Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/")),
            object : SimpleFactory<BorrowingStateMachine> {
                override fun create(arg: String) = machine
            },
            Dispatchers.Main.immediate,
            object : EventTracker {
                override fun track(event: TrackableEvent) {
                    tracked += event
                }
            },
            SavedStateHandle(),
        )
        val rows = mutableListOf<BorrowingItem>()
        viewModel.items.observe(host) { rows.clear(); rows += it }
        machine.awaitState { rows.isNotEmpty() }

        val header = rows[0] as BorrowingItem.Header
        assertEquals(Formatter.Yen.format("120000"), header.totalBalanceText)
        val cardLoan = rows.filterIsInstance<BorrowingItem.LanroTroContent>().single()
        assertEquals("カードローン", cardLoan.title)
        val housing = rows.filterIsInstance<BorrowingItem.HousingLoanContent>().single()
        assertEquals(true, housing.isApplication)

        // The row as its binding shows it: a tap reports the row, and the view model asks for its link.
        val row = BorrowingDetailBindingImpl(null, LayoutInflater.from(host).inflate(R.layout.item_borrowing_content, null))
        host.setContentView(row.root)
        row.setItem(housing)
        row.setListener(viewModel)
        row.executePendingBindings()
        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        assertEquals(R.string.loan_mil_housing_loan_apl, viewModel.messageId.value?.contentIfNotHandled)
        assertEquals(listOf<TrackableEvent>(AnalyticsEvent.OpenBrowserHousingLoanAplEvent), tracked)
    }
}
