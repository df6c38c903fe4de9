/*
 * Checks where the app-wide session machine sends a start, over device preferences and a user
 * repository built on them. awaitState waits until the machine leaves NoEffect and returns the
 * state it reaches. One test instead watches the splash view model, advancing the shadow looper's
 * clock to cover its minimum display time.
 */
package app.authflow

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.prefs.DevicePreferences
import app.repository3.UserRepositoryImpl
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.appStateMachine
import stubs.server.awaitState
import stubs.server.devicePreferences
import stubs.server.unreached

/** The app-wide state machine as the start builds it, over the device's stored settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateMachineTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = MainScope()

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    @After
    fun stop() = scope.cancel()

    private val prefs: DevicePreferences by lazy { devicePreferences(context) }

    /**
     * Built over the same prefs that the tests write, so a stored pass code and retry count reach
     * the machine.
     */
    private val authRepository by lazy { UserRepositoryImpl(unreached(), unreached(), prefs, unreached(), unreached()) }

    /** Builds the machine and runs it, as the application does at start. */
    private fun run(): AppStateMachine = appStateMachine(context, prefs, authRepository).also { machine ->
        scope.launch { machine.initialize() }
        // MainScope posts to the main looper, so idling it runs initialize before run returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the machine and dispatches InitPending, as the splash screen does at start. */
    private fun start(): AppStateMachine = run().also { it.dispatch(SessionState.InitResult.InitPending) }

    /**
     * Returns the first state that is not NoEffect, which the tests treat as the outcome of the
     * start.
     */
    private fun AppStateMachine.awaitState(): SessionState2 = also { it.awaitState { s -> s !is SessionState2.LoginEffect.NoEffect } }.state

    @Test
    fun aFreshInstallStartsTheFirstStep() {
        // With nothing stored, the start goes to the first step's Auth process.
        assertEquals(SessionState2.LoginEffect.ProcessState(FirstStepProcess.Auth, false), start().awaitState())
    }

    @Test
    fun theSplashRoutesAFreshInstallToTheFirstStepAfterItsMinimumTime() {
        val splash = SplashViewModel(run(), SavedStateHandle())
        var routed: SessionState2? = null
        splash.transition.observeForever { routed = it.contentIfNotHandled }
        val looper = shadowOf(Looper.getMainLooper())
        // Fifteen 100 ms steps move the looper clock 1.5 s with no route, so the splash holds for
        // at least that long.
        repeat(15) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertNull(routed)
        // Then up to 100 more steps until a route appears, at most ten further seconds of looper
        // time.
        repeat(100) { if (routed == null) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
        assertEquals(SessionState2.LoginEffect.ProcessState(FirstStepProcess.Auth, false), routed)
    }

    @Test
    fun theSixthWrongPassCodeLogsOutAndTheNextStartShowsThePassCodeLogout() = runBlocking {
        // Stores a pass code and a completed first step, unlike the fresh install above.
        prefs.passCode = "1357"
        prefs.firstStepProcess = FirstStepProcess.Complete.order
        // checkPassword is called directly, so six failures reach the stored retry count without
        // any machine.
        repeat(6) { assertFalse(authRepository.checkPassword("0000")) }
        assertEquals(6, authRepository.getRetryCount())

        // Six stored failures make the next start a logout for PassCodeError.
        assertEquals(SessionState2.LogoutState(LogoutReason.PassCodeError), start().awaitState())
    }
}
