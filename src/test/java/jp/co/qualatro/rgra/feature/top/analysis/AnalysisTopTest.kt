package jp.co.qualatro.rgra.feature.top.analysis

import analysis.FlowMachine
import analysis.module.AnalysisModule
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.di.modules.SimpleFactory
import app.fixeddeposit.WithdrawalReportApiImpl
import app.ktor.plugins.StandInBank
import app.repository2.WithdrawalRepository
import app.repository3.EmergencyErrorRepositoryImpl
import dao.EmergencyErrorDaoImpl
import env.Env
import org.robolectric.RuntimeEnvironment
import feature.account.mapper.TransactionResponseMapper
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.awaitMain
import stubs.server.signIn

/** The Analysis tab's view model over the app's analysis store, fed by the stand-in bank's withdrawal report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalysisTopTest {

    private val bank = StandInBank()

    @After
    fun tearDown() = bank.close()

    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    /**
     * The report call as AnalysisRepositoryImpl makes it (API, then the app's mapper); that class
     * can't be built yet, its overrides have other names than WithdrawalRepository's.
     */
    private val repository = object : WithdrawalRepository by unreached() {
        val api = WithdrawalReportApiImpl(bank.client, bank.config)
        override fun isWithdrawalEnabled() = true
        override suspend fun getWithdrawalStatus() = TransactionResponseMapper.toWithdrawalSummary(api.fetchClosingInfo())
    }

    @Test
    fun chartAndCategoriesAreComputedFromTheStatement() {
        val now = LocalDateTime.now()
        val customer = bank.customer
        customer.transactions.clear()
        customer.transactions += now.minusMonths(1).withDayOfMonth(10) to -4_000L
        customer.transactions += now.withDayOfMonth(1).withHour(0).withMinute(1) to -1_500L
        customer.transactions += now.withDayOfMonth(1).withHour(0).withMinute(2) to -2_000L
        customer.transactions += now.withDayOfMonth(1).withHour(0).withMinute(3) to 10_000L
        bank.server.deposits.describe(customer, 0, "ガス代", WithdrawalCategory.GasBill.code)
        bank.server.deposits.describe(customer, 1, "ガス代", WithdrawalCategory.GasBill.code)
        bank.signIn()

        // The analysis module's store, as the view model factory hands it out.
        val di = DI {
            bindSingleton<WithdrawalRepository> { repository }
            import(AnalysisModule.analysisModule)
        }
        val factory = object : SimpleFactory<FlowMachine> {
            override fun create(arg: String): FlowMachine = di.direct.instance(arg = arg)
        }
        val appStateMachine: AppStateMachine = AuthFlowFactory.create(unreached(), unreached(), unreached(), unreached(),
            EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())),
            Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/"))
        val viewModel = AnalysisTopViewModel(appStateMachine, factory, SavedStateHandle())
        viewModel.amountText.observeForever { }
        viewModel.lineChartConfig.observeForever { }
        viewModel.isOverBudget.observeForever { }
        awaitMain { viewModel.lineChartConfig.value != null }

        assertEquals("3500", viewModel.amountText.value)
        assertFalse(viewModel.isOverBudget.value!!) // 3,500 this month against 4,000 last month
        val current = viewModel.lineChartConfig.value!!.lines[2]
        assertEquals(3_500f, current.entries.last().y)
        val categories = viewModel.categories.map { it.state.categoryInfo }
        assertEquals(listOf(WithdrawalCategory.GasBill, WithdrawalCategory.Others), categories.map { it.category })
        assertEquals(listOf(1_500L, 2_000L), categories.map { it.totalAmount })
        assertEquals(4_000L, categories[0].lastMonthTotal)
    }
}
