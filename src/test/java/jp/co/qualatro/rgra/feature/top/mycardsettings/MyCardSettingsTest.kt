/*
 * Checks that my card settings lists the card types the StandInBank server offers and remembers
 * the one picked. A signed-in bank is made per test instance and closed after it. The view model
 * gets its state machine from a factory whose repository talks to the bank through MycardApiImpl
 * only; every other repository slot gets unreached(). The test waits for the first list on the
 * main thread, then selects a type and reads it back as an event.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.cardfeature.MyCardSettingsStateMachine
import app.cardfeature.createCardFeature
import app.di.modules.SimpleFactory
import app.fixeddeposit.MycardApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.MyCardRepositoryImpl
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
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

/** My card settings: the card types the server offers for Home are listed, and picking one opens its setting screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCardSettingsTest {

    /**
     * Each JUnit run makes a fresh test instance, so every test gets its own signed-in bank, and
     * tearDown closes it.
     */
    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun offeredCardTypesAreListedAndAPickedTypeIsPassedOn() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        // This must happen before the view model is built. The server's option list is what the
        // screen shows, so dropping the key here is why the expected list below has no debit
        // entry.
        bank.server.myCards.options.remove("debit") // this customer has no debit card to add
        // The arg is ignored. Every create call builds a new repository over the same preferences
        // and bank client.
        val factory = object : SimpleFactory<MyCardSettingsStateMachine> {
            override fun create(arg: String) = createCardFeature(
                MyCardRepositoryImpl(prefs, MycardApiImpl(bank.client, bank.config), unreached(), unreached(), unreached(), unreached(), unreached(), unreached()),
            )
        }
        val viewModel = MyCardSettingsViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle())
        var listed: List<MyCardType>? = null
        // peekContent reads the list without marking the event handled, so the observer sees it
        // however often the event is read.
        viewModel.myCards.observeForever { listed = it.peekContent() }
        // The list arrives asynchronously from the server call, so the assertion must wait until
        // the observer has fired.
        awaitMain { listed != null }
        assertEquals(listOf(MyCardType.Deposit, MyCardType.SavingDeposit, MyCardType.Remittance, MyCardType.LanroTro), listed)

        viewModel.selectType(MyCardType.LanroTro)
        // contentIfNotHandled returns the selection only the first time it is read; a second read
        // here would give null.
        assertEquals(MyCardType.LanroTro, viewModel.selectedType.value?.contentIfNotHandled)
    }
}
