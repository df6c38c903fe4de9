package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import accountsettings.MyCardState
import accountsettings.SavingDepositCardSettingStateMachine
import accountsettings.createSavingDepositCardSettingStateMachine
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.KeyedFactory
import app.fixeddeposit.MycardApiImpl
import app.fixeddeposit.SavDepositApiImpl
import app.ktor.plugins.StandInBank
import app.mycard.MyCard
import app.repository3.MyCardRepositoryImpl
import app.statemachine.StateMachineArg
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.SavingsRoutes
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** Savings card: the screen lists the savings accounts, and the chosen one goes on Home with its goal and title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavingCardSettingTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun chosenSavingsAccountIsPutOnHome() {
        bank.server.savings.accounts[bank.customer] = mutableListOf(SavingsRoutes.SavingsAccount(bank.customer.branchNo, "7000123"))
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val repository = MyCardRepositoryImpl(
            prefs, MycardApiImpl(bank.client, bank.config), unreached(), unreached(),
            SavDepositApiImpl(bank.client, bank.config), unreached(), unreached(), unreached(),
        )
        val factory = object : KeyedFactory<SavingDepositCardSettingStateMachine, MyCardState> {
            override fun create(key: String, initialState: MyCardState) =
                createSavingDepositCardSettingStateMachine(StateMachineArg<MyCardState>(key).add(initialState), repository)
        }
        val home: MyCardInfo = runBlocking { repository.refreshMyCard() }
        val viewModel = SavingCardSettingViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle(mapOf("keyInfo" to home)))
        var saved: MyCardInfo? = null
        viewModel.resultEvent.observeForever { saved = it.peekContent() }
        viewModel.selectedAccount.observeForever {}
        awaitMain { viewModel.selectedAccount.value != null }
        viewModel.onAccountSelected(viewModel.selectedAccount.value!!.accounts.single())
        viewModel.amountInput.value = "50,000"
        viewModel.titleInput.value = "Trip"
        viewModel.onClickSetMyCard()
        awaitMain { saved != null }
        val card = saved!!.myCards.filterIsInstance<MyCard.SavingDeposit>().single().parameter
        assertEquals(listOf("7000123", "50000", "Trip"), listOf(card.accountNo, card.goalAmount.toString(), card.savingGoal))
        assertEquals("savDeposit", bank.server.myCards.cardsOf(bank.customer).last { it.type != "atm" }.type)
    }
}
