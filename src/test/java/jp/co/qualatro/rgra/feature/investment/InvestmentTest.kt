package jp.co.qualatro.rgra.feature.investment

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.fixeddeposit.MenuApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.MenuRepositoryImpl
import drabera.DrabeRaFactory
import drabera.DrabeRaStateMachine
import java.math.BigDecimal
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentViewModel
import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.DepositRoutes
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** The investment screens' view models: balances from the server, a tapped currency opens its web feature, the prepare screen its transaction page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestmentTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = devicePreferences(context)
    private val menu = MenuRepositoryImpl(MenuApiImpl(bank.client, bank.config), unreached(), prefs)
    private val factory = object : SimpleFactory<DrabeRaStateMachine> {
        override fun create(arg: String) = DrabeRaFactory.create(menu)
    }

    @Test
    fun balancesLoadAndACurrencyOpensItsDetailOrAccountOpening() {
        bank.server.deposits.foreignAccounts[bank.customer] =
            mutableListOf(DepositRoutes.ForeignAccount("USD", "7000001", BigDecimal("100.50")))
        val viewModel = InvestmentViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle())
        viewModel.detail.observeForever { }
        viewModel.onLoad()

        awaitMain { viewModel.detail.value != null }
        val info = viewModel.detail.value!!
        assertEquals(15_100L, info.totalBalance) // 100.50 USD at 150.25 yen
        val deposits = info.foreignCurrencyDeposit.ordinaryDepositList
        assertEquals("7000001", deposits.single { it.currency == Currency.USD }.accountInfo?.accountNo)

        viewModel.emitFeatureForDeposit(deposits.single { it.currency == Currency.USD })
        assertTrue(viewModel.featureEvents.value?.contentIfNotHandled is ForeignCurrency.Detail)
        viewModel.emitFeatureForDeposit(deposits.single { it.currency == Currency.EUR })
        assertTrue(viewModel.featureEvents.value?.contentIfNotHandled is ForeignCurrency.OpenAccount)
    }

    /** The prepare screen opens the transaction page in the first currency (in currency order) that holds an account. */
    @Test
    fun prepareOpensTheTransactionPageOfTheHeldCurrency() {
        bank.server.deposits.foreignAccounts[bank.customer] =
            mutableListOf(DepositRoutes.ForeignAccount("AUD", "7000002", BigDecimal("10")))
        val viewModel = PrepareInvestmentViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle())
        viewModel.transaction.observeForever { }
        viewModel.load()

        awaitMain { viewModel.transaction.value != null }
        val transaction = viewModel.transaction.value!!
        assertEquals(Currency.AUD, transaction.currency)
        assertEquals(4, transaction.foreignOrdinaryDepositList.size)
    }
}
