/*
 * Checks that the deposit card's alert amount, typed as text on the screen, is sent to the
 * StandInBank server and comes back in the Home card list. The repository reaches the bank through
 * the my-card and ordinary-deposit APIs. A keyed factory builds the screen's store from a key and
 * an initial state. Home is fetched once before the view model exists, because the view model is
 * keyed by that list's hash. Saving is triggered by the click, and the test waits for the
 * isSuccess event. It then checks both the parsed card in the app and the raw parameter JSON kept
 * at the server.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.KeyedFactory
import app.fixeddeposit.MycardApiImpl
import app.fixeddeposit.OrdinaryDepositApiImpl
import app.ktor.plugins.StandInBank
import app.mycard.MyCard
import app.repository3.MyCardRepositoryImpl
import app.statemachine.StateMachineArg
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.DepositParams
import kotlinx.coroutines.runBlocking
import mycard.settings.deposit.DepositCardSettingState
import mycard.settings.deposit.DepositCardSettingStore
import mycard.settings.deposit.createDepositCardSettingStore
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

/** Deposit card: the alert amount typed on the screen is kept at the server and comes back on the Home card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositCardSettingTest {

    /**
     * A new signed-in bank is made per test instance and closed in tearDown.
     */
    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun alertAmountIsSavedAtTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        // Only the first three slots are real: preferences, MycardApiImpl and
        // OrdinaryDepositApiImpl. The other five get unreached().
        val repository = MyCardRepositoryImpl(
            prefs, MycardApiImpl(bank.client, bank.config), OrdinaryDepositApiImpl(bank.client, bank.config),
            unreached(), unreached(), unreached(), unreached(), unreached(),
        )
        // The store is made from the key and the initial state the view model supplies, wrapped in
        // a StateMachineArg, over the shared repository.
        val factory = object : KeyedFactory<DepositCardSettingStore, DepositCardSettingState> {
            override fun create(key: String, initialState: DepositCardSettingState) =
                createDepositCardSettingStore(StateMachineArg<DepositCardSettingState>(key).add(initialState), repository)
        }
        // Home must be fetched before the view model is built, because its hashValue is the
        // saved-state entry the screen starts from.
        val home: MyCardInfo = runBlocking { repository.refreshMyCard() }
        // Unlike the other card tests, the "keyInfo" entry here is the hash string, not the
        // MyCardInfo itself.
        val viewModel = DepositCardSettingViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle(mapOf("keyInfo" to home.hashValue)))
        var saved: MyCardInfo? = null
        viewModel.isSuccess.observeForever { saved = it.peekContent() }
        // The text keeps its sign and thousands separator. "-3,000" has to reach the server as the
        // number -3000, which the two assertions below check.
        viewModel.depositAmount.value = "-3,000"
        viewModel.onClickSetMyCard()
        awaitMain { saved != null }
        // single fails if Home holds no deposit card or more than one.
        val deposit = saved!!.myCards.single { it is MyCard.Deposit }
        assertEquals(-3000L, (deposit.parameter as DepositParams).alertAmount)
        // The server keeps the parameter as a JSON string, so this compares the exact serialised
        // form with the amount as a plain integer.
        assertEquals("""{"alert_amount":-3000}""", bank.server.myCards.cardsOf(bank.customer).single { it.type == "deposit" }.parameter)
    }
}
