package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import account.opening.AccountOpeningStore
import account.opening.DepositAction
import account.opening.FlowState
import account.opening.MenuViewModelFactory
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.fixeddeposit.FixedDepositApiImpl
import app.fixeddeposit.MenuApiImpl
import app.fixeddeposit.NoticeApiImpl
import app.fixeddeposit.term.TermConfirmAdapter
import app.ktor.plugins.StandInBank
import app.repository3.FixedDepositRepositoryImpl
import app.repository3.MenuRepositoryImpl
import app.savings.appStateMachine
import app.savings.standIn
import app.store.WithdrawStateMachine
import app.store.createFixedStore
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddType
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmController
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmViewModel
import jp.co.qualatro.rgra.mpp.domain.DepositTerm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.awaitMain
import stubs.server.signIn

/**
 * The add screen's and the withdrawal confirmation's view models as their fragments join them, against
 * the stand-in bank: opening an account from the typed amount and chosen term, and paying a deposit back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FixedDepositScreensTest {

    private val bank = StandInBank().apply { signIn() }
    private val fixedRepository = FixedDepositRepositoryImpl(FixedDepositApiImpl(bank.client, bank.config))
    private val menu = MenuRepositoryImpl(MenuApiImpl(bank.client, bank.config), NoticeApiImpl(bank.client, bank.config), standIn())
    private val tracked = mutableListOf<TrackableEvent>()
    private val tracker = object : EventTracker { override fun track(event: TrackableEvent) { tracked += event } }
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = bank.close()

    private fun <T> observed(data: androidx.lifecycle.LiveData<T>): MutableList<T> =
        mutableListOf<T>().also { seen -> data.observe(host) { seen += it } }

    @Test
    fun openingAnAccountFromTheAddScreenTakesTheAmountFromTheOrdinaryDeposit() {
        val before = bank.customer.balance
        val screen = FixedDepositAddViewModel(appStateMachine(), object : SimpleFactory<AccountOpeningStore> {
            override fun create(arg: String) = MenuViewModelFactory.create(menu, fixedRepository)
        }, tracker, SavedStateHandle(mapOf("keyType" to FixedDepositAddType.OPEN_ACCOUNT)))
        val ready = observed(screen.isReadyToSubmit)
        val terms = observed(screen.terms)
        val results = observed(screen.submitDialogEvent)
        val confirm = TermConfirmAdapter(screen)
        observed(screen.termWithInterest)

        // The screen starts the opening flow by itself and offers the terms of the standard rates.
        awaitMain { screen.getState() is FlowState.ListsState.WaitingOpenAccount }
        assertEquals(true, ready.last())
        assertEquals(listOf("001", "003", "006", "012"), terms.last().map { it.term.value })

        screen.amountInput.value = "100000"
        screen.selectTerm(3)
        assertEquals(DepositTerm._012, screen.selectedTermDetail.value!!.term)
        screen.onClickCompleteAdd()
        awaitMain { results.isNotEmpty() }

        assertEquals(FixedDepositAddType.OPEN_ACCOUNT to true, results.single().peekContent())
        assertEquals(listOf<TrackableEvent>(AnalyticsEvent.CompleteAddTimeDepositEvent), tracked)
        assertEquals(before - 100_000, bank.customer.balance)
        assertEquals(100_000L, bank.server.fixedDeposits.fixedAccounts[bank.customer]!!.single().deposits.sumOf { it.amount })
    }
}
