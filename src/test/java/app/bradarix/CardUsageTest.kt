package app.bradarix

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.fixeddeposit.CardApiImpl
import app.fixeddeposit.PushApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.SettingRepositoryImpl
import app.ui.list.Divider
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageItem
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsViewModel
import jp.co.qualatro.rgra.mpp.domain.CardType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.devicePreferences
import stubs.server.awaitMain
import stubs.server.signIn
import stubs.server.unreached

/** Card usage settings: the screen's view model switches the cards at the server and lists them again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardUsageTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun cashCardIsStoppedAndStartedAgainAtTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val factory = object : SimpleFactory<BradaRixStateMachine> {
            override fun create(arg: String) =
                BradaRixStore(SettingRepositoryImpl(PushApiImpl(bank.client, bank.config), CardApiImpl(bank.client, bank.config)))
        }
        val viewModel = CardUsageSettingsViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle())
        viewModel.cards.observeForever { }
        awaitMain { viewModel.cards.value != null }
        assertEquals(listOf(CardType.CashCard, CardType.Debit), viewModel.cards.value!!.map { it.type })

        // Switching the checked cash card row off is sent at once.
        val none = object : Divider {
            override val drawableRes = 0
            override val height = 0
            override val startInset = 0
            override val endInset = 0
        }
        viewModel.bindItem(CardUsageItem.CashCard(isChecked = true, divider = none))
        awaitMain { viewModel.cards.value!!.single { it.type == CardType.CashCard }.isEnabled.not() }
        assertEquals(false, bank.server.cards.cardsOf(bank.customer).cashCardUsable)
        assertEquals(true, bank.server.cards.cardsOf(bank.customer).debitCardUsable)

        // Switching it on asks the screen first; the screen then enables it.
        viewModel.bindItem(CardUsageItem.CashCard(isChecked = false, divider = none))
        assertTrue(viewModel.itemEvents.value?.contentIfNotHandled is CardUsageItem.CashCard)
        viewModel.enableCashCard()
        awaitMain { viewModel.cards.value!!.single { it.type == CardType.CashCard }.isEnabled }
        assertEquals(true, bank.server.cards.cardsOf(bank.customer).cashCardUsable)
    }
}
