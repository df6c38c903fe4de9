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
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The prepare-investment screen's view model: its info from the server, the transaction page in the held currency. */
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
