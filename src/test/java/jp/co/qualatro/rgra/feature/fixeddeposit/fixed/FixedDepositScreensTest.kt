package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.di.modules.SimpleFactory
import app.fixeddeposit.FixedDepositApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.FixedDepositRepositoryImpl
import app.savings.appStateMachine
import app.savings.standIn
import app.store.WithdrawStateMachine
import app.store.createFixedStore
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmController
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmViewModel
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.FixedDepositRoutes
import stubs.server.awaitMain
import stubs.server.signIn

/**
 * The withdrawal confirmation's view model as its fragment joins it, against the stand-in bank: paying a
 * deposit back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FixedDepositScreensTest {

    private val bank = StandInBank().apply { signIn() }
    private val fixedRepository = FixedDepositRepositoryImpl(FixedDepositApiImpl(bank.client, bank.config))
    private val tracked = mutableListOf<TrackableEvent>()
    private val tracker = object : EventTracker { override fun track(event: TrackableEvent) { tracked += event } }
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = bank.close()

    private fun <T> observed(data: androidx.lifecycle.LiveData<T>): MutableList<T> =
        mutableListOf<T>().also { seen -> data.observe(host) { seen += it } }

    @Test
    fun theWithdrawalConfirmationListsTheCancelRateAndPaysTheDepositBack() {
        // A six-month deposit to pay back before its maturity.
        val account = FixedDepositRoutes.Account(bank.customer.branchNo, "8000001").apply {
            deposits += FixedDepositRoutes.Deposit("F1", LocalDate.now(), 200_000, 6, "0.010")
        }
        bank.server.fixedDeposits.fixedAccounts[bank.customer] = mutableListOf(account)
        val before = bank.customer.balance

        val screen = FixedDepositWithdrawConfirmViewModel(appStateMachine(), object : SimpleFactory<WithdrawStateMachine> {
            override fun create(arg: String) = createFixedStore(fixedRepository)
        }, tracker, SavedStateHandle())
        val loaded = observed(screen.fundsLoaded)
        val results = observed(screen.withdrawResult)
        screen.load(account.accountNo, account.deposits.map { it.no })
        awaitMain { loaded.isNotEmpty() }
        assertEquals(200_000L, screen.cancelFee.value)
        val rows = FixedDepositWithdrawConfirmController(standIn(), screen).apply { buildConfirmItems() }
        // The total, the withdrawal header, the one deposit and the notes.
        assertEquals(4, rows.itemCount)

        screen.onClickCompleteWithdraw()
        awaitMain { results.isNotEmpty() }
        assertEquals(true, results.single().peekContent())
        assertEquals(listOf<TrackableEvent>(AnalyticsEvent.CompleteTimeDepositPayoutEvent), tracked)
        assertEquals(before + 200_000L, bank.customer.balance)
    }
}
