/*
 * Exercises the pass-code lock machine over device preferences built through a Kodein container,
 * with every collaborator that the tested paths must not touch replaced by a proxy. settings and
 * users share one prefs instance, so a machine's counters and flags land in the store that the
 * assertions read. Each machine is started on the main scope and driven by dispatching events,
 * then waiting on the main looper until a state check passes.
 */
package app.auth

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.di.modules.SimpleFactory
import app.repository3.EmergencyErrorRepositoryImpl
import dao.EmergencyErrorDaoImpl
import di.AppModule
import jp.co.qualatro.rgra.app.InstanceHolder
import jp.co.qualatro.rgra.common.util.BiometricHelper
import jp.co.qualatro.rgra.feature.passcode.PasscodeViewModel
import app.dialog.AndroidUtils
import app.prefs.DevicePreferences
import app.repository3.SecuritySettingsRepositoryImpl
import app.repository3.UserRepositoryImpl
import app.statemachine.StateMachine
import com.teamlab.smartphone.multiplatform.core.di.Handler
import di.ErrorHandler
import env.Env
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import stubs.server.awaitMain

/**
 * The pass-code lock, on the machine the passcode screen drives,
 * over the device's stored settings. Codes are hashed as the screens hash them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassCodeTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val env = Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/")
    private val scope = MainScope()

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    /**
     * Cancelling the scope after each test ends the machines that were started on it.
     */
    @After
    fun stop() = scope.cancel()

    /**
     * Created on first use, and stores the hash of "1357" as the pass code, so every test's right
     * and wrong codes are compared against it.
     */
    private val prefs: DevicePreferences by lazy {
        // Binds the context, env and no-op front and back error handlers, then imports
        // PREF_MODULE; providePrefs reads the result through its direct view.
        SecurityModuleProvider.providePrefs(DI {
            bindInstance<Context> { context }
            bindInstance { env }
            bindInstance<ErrorHandler>(tag = Handler.Front) { ErrorHandler { } }
            bindInstance<ErrorHandler>(tag = Handler.Back) { ErrorHandler { } }
            import(PREF_MODULE)
        }.direct).also { it.passCode = AndroidUtils.sha256Base64("1357") }
    }

    /** Collaborators that the paths under test never reach: any call fails the test. */
    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    private val settings by lazy { SecuritySettingsRepositoryImpl(Dispatchers.IO, prefs) }

    /**
     * Of the five arguments, only prefs is a working dependency.
     */
    private val users by lazy { UserRepositoryImpl(unreached(), unreached(), prefs, unreached(), unreached()) }

    /**
     * Each call builds a fresh lock over the same settings and users and starts it before
     * returning it.
     */
    private fun lock(): PassCodeStateMachine = createSettingsStore(users, settings).also(::start)

    private fun appMachine() = AuthFlowFactory.create(
        unreached(), unreached(), unreached(), unreached(), EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(context)), env,
    )

    private fun until(done: () -> Boolean) {
        awaitMain(done = done)
    }

    /** Starts a machine as its view model does, and lets it subscribe before anything is sent. */
    private fun start(machine: StateMachine<*, *>) {
        scope.launch { machine.initialize() }
        // MainScope's dispatcher posts to the main looper instead of running the launch at once,
        // so initialize runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <S : Any, A : Any> StateMachine<S, A>.send(action: A, done: (S) -> Boolean): S {
        dispatch(action)
        // Waits until done accepts the current state, and returns that settled state; the first
        // lambda builds a message that names the state.
        awaitMain({ "stuck in $state" }) { done(state) }
        return state
    }

    /**
     * Sends the hash of code, as the screen does, and waits for a state other than Loading or
     * None, which the tests read as the verdict on that code.
     */
    private fun PassCodeStateMachine.enter(code: String) =
        send(AuthEvent.PassCodeValidated(AndroidUtils.sha256Base64(code))) { it !is AuthState.Loading && it !is AuthState.None }

    @Test
    fun passcodeScreenCountsDownWrongCodesAndTheRightOneUnlocks() {
        AppModule.initialize(context, env, InstanceHolder.INSTANCE, ErrorHandler { }) // as the application starts
        // The passcode screen's view model over the lock machine, as PasscodeOverlayActivity shows it.
        val screen = PasscodeViewModel(appMachine(), object : SimpleFactory<PassCodeStateMachine> {
            override fun create(arg: String) = createSettingsStore(users, settings)
        }, SavedStateHandle(), BiometricHelper(context))
        // Observing each LiveData forever keeps it active, so its value updates without a
        // lifecycle owner.
        listOf(screen.attemptCount, screen.invalidPasscode, screen.lockedEvent, screen.biometricsAvailable).forEach { it.observeForever { } }
        // Waits for six attempts left before any input.
        until { screen.attemptCount.value == 6 }
        assertEquals(false, screen.biometricsAvailable.value)

        // Setting a four-digit input submits it; each wrong code lowers the count by one, and the
        // field is cleared afterwards.
        screen.inputText.value = "0000"
        until { screen.attemptCount.value == 5 }
        assertEquals("", screen.inputText.value)
        screen.inputText.value = "1111"
        until { screen.attemptCount.value == 4 }
        // The right code emits lockedEvent, and the stored error count goes back to 0.
        screen.inputText.value = "1357"
        until { screen.lockedEvent.value != null }
        assertEquals(0, prefs.passCodeInputErrorCount)
    }

    @Test
    fun theSixthWrongCodeEndsAtInitialForTheLogout() {
        val machine = lock()
        // Five wrong codes first, so the sixth call is the last of the six attempts that the
        // screen test counts down.
        repeat(5) { machine.enter("0000") }
        assertEquals(AuthState.Initial, machine.enter("0000"))
    }

    @Test
    fun closingTheBiometricsErrorTurnsBiometricsOffNotTheBalance() {
        // Both flags start true, so the test can tell which one closing the biometrics error turns
        // off.
        prefs.useBiometrics = true
        prefs.isBalanceVisible = true
        val machine = lock()
        assertEquals(AuthState.None(useBiometrics = true, left = 6), machine.state)

        // Cancelled turns only the biometrics flag off, in both the state and prefs, and leaves
        // the count at 6.
        assertEquals(AuthState.None(useBiometrics = false, left = 6), machine.send(AuthEvent.Cancelled) { it == AuthState.None(false, 6) })
        assertFalse(prefs.useBiometrics)
        assertTrue(prefs.isBalanceVisible)
    }
}
