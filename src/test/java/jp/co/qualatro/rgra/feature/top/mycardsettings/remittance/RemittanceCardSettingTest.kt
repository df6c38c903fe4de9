package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.cardflow.MyCardState
import app.cardflow.MyCardStore
import app.di.modules.KeyedFactory
import app.fixeddeposit.MycardApiImpl
import app.fixeddeposit.RemittanceApiImpl
import app.ktor.plugins.StandInBank
import app.mycard.MyCard
import app.repository3.MyCardRepositoryImpl
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Req
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** Remittance card: a registered payee is chosen, and the card with its amount and purpose goes on Home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemittanceCardSettingTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun registeredPayeeIsPutOnHome() {
        bank.server.myCards.payees[bank.customer] = mutableListOf(buildJsonObject {
            listOf("financial_cd" to "0005", "branch_no" to "123", "subject_cd" to "001", "account_no" to "7654321",
                "financial_name_kanji" to "Bank", "financial_name_kana" to "BANK", "branch_name_kanji" to "Main",
                "branch_name_kana" to "MAIN", "subject_name" to "Ordinary", "recipient_name_kana" to "YAMADA").forEach { (k, v) -> put(k, v) }
        })
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val repository = MyCardRepositoryImpl(
            prefs, MycardApiImpl(bank.client, bank.config), unreached(), RemittanceApiImpl(bank.client, bank.config),
            unreached(), unreached(), unreached(), unreached(),
        )
        val factory = object : KeyedFactory<MyCardStore, MyCardState> {
            override fun create(key: String, initialState: MyCardState) = app.cardflow.create(repository, initialState)
        }
        val home: MyCardInfo = runBlocking { repository.refreshMyCard() }
        val viewModel = RemittanceCardSettingViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle(mapOf("keyInfo" to home)))
        var saved: MyCardInfo? = null
        viewModel.isSuccess.observeForever { saved = it.peekContent() }
        viewModel.historyInfo.observeForever {}
        awaitMain { viewModel.historyInfo.value != null }
        viewModel.onCardSelected(viewModel.historyInfo.value!!.registeredList.single())
        viewModel.inputAmount.value = "12,000"
        viewModel.inputTitle.value = "Rent"
        viewModel.onClickSetMyCard()
        awaitMain { saved != null }
        val remittance = saved!!.myCards.filterIsInstance<MyCard.Remittance2>().single()
        val card = remittance.parameter
        assertEquals(listOf("7654321", "12000", "Rent"), listOf(card.accountNo, card.remittanceAmount.toString(), card.remittancePurpose))

        // The card on Home is what one-tap remittance sends: its payee and amount.
        val priced = runBlocking { RemittanceApiImpl(bank.client, bank.config).issueCard(ROBM3013Req(remittance.id, bank.customer.pin)) }
        assertEquals(listOf("7654321", "12000"), with(priced.data) { listOf(remittanceDestinationAccountInfo.accountNo, remittanceInfo.remittanceAmount.toString()) })
    }
}
