/*
 * Checks that opening the debit card setting puts that card on Home at the StandInBank server with
 * no user input. The repository's only real APIs are the my-card API and CardApiImpl, which takes
 * the last constructor slot. Home is fetched first and handed to the view model as the "keyInfo"
 * saved state. The test then waits for the isSuccess event, checks that the returned list has a
 * MyCard.JalmeRa card, and checks the server's card order.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.fixeddeposit.CardApiImpl
import app.fixeddeposit.MycardApiImpl
import app.ktor.plugins.StandInBank
import app.mycard.MyCard
import app.repository3.MyCardRepositoryImpl
import jalmera.JalmeRaCardSettingStore
import jalmera.create
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Debit card card: the screen puts the debit card on Home at the server, after the cards of earlier types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JalmeRaCardSettingTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun debitCardIsPutOnHomeAtTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        // CardApiImpl goes in the eighth slot; the five slots between it and the my-card API get
        // unreached().
        val repository = MyCardRepositoryImpl(
            prefs, MycardApiImpl(bank.client, bank.config), unreached(), unreached(), unreached(), unreached(), unreached(),
            CardApiImpl(bank.client, bank.config),
        )
        val factory = object : SimpleFactory<JalmeRaCardSettingStore> {
            // Inside this object, create(repository) cannot mean the member create, which takes a
            // String. It therefore resolves to the imported jalmera.create, so this is no
            // recursive call.
            override fun create(arg: String) = create(repository)
        }
        val home: MyCardInfo = runBlocking { repository.refreshMyCard() }
        // Here the whole MyCardInfo is put under "keyInfo", not its hash.
        val viewModel = JalmeRaCardSettingViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle(mapOf("keyInfo" to home)))
        var added: MyCardInfo? = null
        viewModel.isSuccess.observeForever { added = it.peekContent() }
        // Nothing is tapped. The add starts when the view model is created, so waiting for the
        // event is enough.
        awaitMain { added != null }
        assertTrue(added!!.myCards.any { it is MyCard.JalmeRa })
        // The server list shows where the new card went: between the deposit card and the trailing
        // "atm" card.
        assertEquals(listOf("notice", "deposit", "debit", "atm"), bank.server.myCards.cardsOf(bank.customer).map { it.type })
    }
}
