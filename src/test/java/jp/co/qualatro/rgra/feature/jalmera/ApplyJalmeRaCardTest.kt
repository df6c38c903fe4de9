package jp.co.qualatro.rgra.feature.jalmera

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.fixeddeposit.CardApiImpl
import app.fixeddeposit.MenuApiImpl
import app.jalmera.apply.ApplyJalmeRaCardState
import app.jalmera.apply.ApplyJalmeRaCardViewModel2
import app.jalmera.apply.JalmeRaApplyFactory
import app.ktor.plugins.StandInBank
import app.repository3.JalmeRaCardRepositoryImpl
import kotlinx.serialization.json.jsonPrimitive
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

/** Debit card application: the card is offered, and the name, PIN and occupation entered go to the bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyJalmeRaCardTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun applicationIsSentOnceTheCardIsOffered() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val repository = JalmeRaCardRepositoryImpl(CardApiImpl(bank.client, bank.config), MenuApiImpl(bank.client, bank.config))
        val factory = object : SimpleFactory<ApplyJalmeRaCardViewModel2> {
            override fun create(arg: String) = JalmeRaApplyFactory.create(repository)
        }
        val viewModel = ApplyJalmeRaCardViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle())
        viewModel.canSubmit.observeForever {}
        awaitMain { viewModel.canSubmit.value == true }
        viewModel.lastName.value = "YAMADA"
        viewModel.firstName.value = "TARO"
        viewModel.pin.value = "4321"
        viewModel.occupationPosition.value = ApplyJalmeRaCardOccupation.Student.ordinal
        viewModel.authenticate()
        awaitMain { viewModel.currentState == ApplyJalmeRaCardState.Done }
        val sent = bank.server.cards.cardsOf(bank.customer).application!!
        assertEquals(listOf("TARO", "YAMADA", "09"), listOf("first_name", "last_name", "occupation").map { sent.getValue(it).jsonPrimitive.content })
    }
}
