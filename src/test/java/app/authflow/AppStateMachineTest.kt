package app.authflow

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.concurrent.CoroutineScopes
import app.prefs.DevicePreferences
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.FirstStepRepositoryImpl
import app.repository3.UserRepositoryImpl
import com.teamlab.smartphone.multiplatform.core.di.Handler
import dao.EmergencyErrorDaoImpl
import di.ErrorHandler
import env.Env
import java.lang.reflect.Proxy
import java.time.Duration
import jp.co.qualatro.rgra.app.splash.SplashViewModel
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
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

/** The app-wide state machine as the start builds it, over the device's stored settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateMachineTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val env = Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/")
    private val scope = MainScope()

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    @After
    fun stop() = scope.cancel()

    private val prefs: DevicePreferences by lazy {
        SecurityModuleProvider.providePrefs(DI {
            bindInstance<Context> { context }
            bindInstance { env }
            bindInstance<ErrorHandler>(tag = Handler.Front) { ErrorHandler { } }
            bindInstance<ErrorHandler>(tag = Handler.Back) { ErrorHandler { } }
            import(PREF_MODULE)
        }.direct)
    }

    /** Collaborators that the paths under test never reach: any call fails the test. */
    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    private val authRepository by lazy { UserRepositoryImpl(unreached(), unreached(), prefs, unreached(), unreached()) }

    /** Builds the machine and runs it, as the application does at start. */
    private fun run(): AppStateMachine = AuthFlowFactory.create(
        authRepository,
        unreached(),
        FirstStepRepositoryImpl(CoroutineScopes.defaultScope, prefs),
        unreached(),
        EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(context)),
        env,
    ).also { machine ->
        scope.launch { machine.initialize() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the machine and dispatches InitPending, as the splash screen does at start. */
    private fun start(): AppStateMachine = run().also { it.dispatch(SessionState.InitResult.InitPending) }

    private fun AppStateMachine.awaitState(): SessionState2 {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state !is SessionState2.LoginEffect.NoEffect) return state
            Thread.sleep(10)
        }
        return state
    }

    @Test
    fun aFreshInstallStartsTheFirstStep() {
        assertEquals(SessionState2.LoginEffect.ProcessState(FirstStepProcess.Auth, false), start().awaitState())
    }

    @Test
    fun theSplashRoutesAFreshInstallToTheFirstStepAfterItsMinimumTime() {
        val splash = SplashViewModel(run(), SavedStateHandle())
        var routed: SessionState2? = null
        splash.transition.observeForever { routed = it.contentIfNotHandled }
        val looper = shadowOf(Looper.getMainLooper())
        repeat(15) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertNull(routed)
        repeat(100) { if (routed == null) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
        assertEquals(SessionState2.LoginEffect.ProcessState(FirstStepProcess.Auth, false), routed)
    }

    @Test
    fun theSixthWrongPassCodeLogsOutAndTheNextStartShowsThePassCodeLogout() = runBlocking {
        prefs.passCode = "1357"
        prefs.firstStepProcess = FirstStepProcess.Complete.order
        repeat(6) { assertFalse(authRepository.checkPassword("0000")) }
        assertEquals(6, authRepository.getRetryCount())

        assertEquals(SessionState2.LogoutState(LogoutReason.PassCodeError), start().awaitState())
    }
}
