package app.bradarix

import android.app.Application
import app.fixeddeposit.CardApiImpl
import app.fixeddeposit.PushApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.SettingRepositoryImpl
import jp.co.qualatro.rgra.mpp.domain.CardType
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
import stubs.server.awaitState
import stubs.server.signIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardUsageTest {

    private val bank = StandInBank().signIn()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    @Test
    fun cashCardIsStoppedAtTheServerAndTheListFollows() {
        val machine = BradaRixStore(SettingRepositoryImpl(PushApiImpl(bank.client, bank.config), CardApiImpl(bank.client, bank.config)))
        scope.launch { machine.initialize() }
        machine.dispatch(SettingsEvent.ResetEvent)
        machine.awaitState { it is BradaRixState.WithStatuses.Success }
        assertEquals(listOf(CardType.CashCard, CardType.Debit), (machine.state as BradaRixState.WithStatuses).statusList.map { it.type })

        machine.dispatch(SettingsEvent.ToggleEvent(CardType.CashCard, false))
        machine.awaitState { state ->
            state is BradaRixState.WithStatuses.Success && state.statusList.single { it.type == CardType.CashCard }.isEnabled.not()
        }
        assertEquals(false, bank.server.cards.cardsOf(bank.customer).cashCardUsable)
        assertEquals(true, bank.server.cards.cardsOf(bank.customer).debitCardUsable)
    }
}
