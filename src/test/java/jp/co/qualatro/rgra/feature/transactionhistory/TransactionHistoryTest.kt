package jp.co.qualatro.rgra.feature.transactionhistory

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.concurrent.CoroutineScopes
import app.di.modules.SimpleFactory
import app.di.modules.TransactionHistoryStateProvider
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.prefs.DevicePreferences
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.FirstStepRepositoryImpl
import app.repository3.UserRepositoryImpl
import com.teamlab.smartphone.multiplatform.core.di.Handler
import dao.EmergencyErrorDaoImpl
import di.ErrorHandler
import env.Env
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.direct
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefmodule.PREF_MODULE
import prefmodule.SecurityModuleProvider
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.signIn

/** The transaction history screen's view model over the machine the DI module builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionHistoryTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    @Test
    fun historyComesFromTheServerGroupedByMonth() {
        AndroidKeyStoreStandIn.install()
        bank.customer.transactions += LocalDateTime.of(2024, 1, 5, 10, 0) to 1_000L
        bank.customer.transactions += LocalDateTime.of(2024, 2, 10, 12, 0) to -300L
        val context: Context = RuntimeEnvironment.getApplication()
        val env = Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/")
        val prefs: DevicePreferences = SecurityModuleProvider.providePrefs(DI {
            bindInstance<Context> { context }
            bindInstance { env }
            bindInstance<ErrorHandler>(tag = Handler.Front) { ErrorHandler { } }
            bindInstance<ErrorHandler>(tag = Handler.Back) { ErrorHandler { } }
            import(PREF_MODULE)
        }.direct)
        val repository = UserRepositoryImpl(unreached(), UserApiImpl(bank.client, bank.config), prefs, unreached(), unreached())
        val factory = object : SimpleFactory<transactionhistory.TransactionHistoryStateMachine> {
            override fun create(arg: String) = TransactionHistoryStateProvider.create(repository)
        }
        val appState = AuthFlowFactory.create(
            repository, unreached(), FirstStepRepositoryImpl(CoroutineScopes.defaultScope, prefs), unreached(),
            EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(context)), env,
        )
        val viewModel = TransactionHistoryViewModel(appState, factory, Dispatchers.Main, SavedStateHandle())
        viewModel.groupedHistory.observeForever { }

        val end = System.currentTimeMillis() + 10_000
        while (viewModel.groupedHistory.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val history = viewModel.groupedHistory.value!!
        assertEquals(listOf("1000"), history.getValue(YearMonth.of(2024, 1)).map { it.transactionAmount })
        assertEquals(listOf("-300"), history.getValue(YearMonth.of(2024, 2)).map { it.transactionAmount })
    }
}
