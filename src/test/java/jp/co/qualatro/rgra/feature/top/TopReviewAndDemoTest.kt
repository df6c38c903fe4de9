/*
 * Checks what TopViewModel emits to its screen from the app state machine alone, with no activity.
 * The machine helper builds the state machine with stub dependencies, then dispatches each listed
 * event and waits for the state that event must reach, so every test starts from a known state.
 * Each test then builds TopViewModel on that machine, observes its events forever, moves the
 * machine on, and idles the main looper so the LiveData deliveries have run before the counts are
 * checked.
 */
package jp.co.qualatro.rgra.feature.top

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.authflow.SessionState
import app.authflow.SessionState2
import app.repository3.EmergencyErrorRepositoryImpl
import dao.EmergencyErrorDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.awaitState
import stubs.server.unreached
import stubs.server.testEnv

/** What TopActivity observes on its view model: the in-app review request and the end of the demo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopReviewAndDemoTest {


    /** The app state machine (its side effects not running), taken through [events], each awaited. */
    private fun machine(vararg events: Pair<SessionState, (SessionState2) -> Boolean>): AppStateMachine =
        AuthFlowFactory.create(
            unreached(), unreached(), unreached(), unreached(),
            EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())),
            testEnv,
        ).also { m -> events.forEach { (event, reached) -> m.dispatch(event); m.awaitState(reached) } }

    /**
     * Runs the tasks queued on the main looper, where LiveData deliveries arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun unlockingAskedForTheReviewOnceAndTheFlagIsCleared() {
        // InitPending, then an init start, then Unlocked: the last state has showAppReview set
        // when the view model is created.
        val app = machine(
            SessionState.InitResult.InitPending to { it is SessionState2.LoginEffect.NoEffect },
            SessionState.InitResult.InitStarted(false, false) to { it is SessionState2.LoginState.ActiveLoginState },
            SessionState.Unlocked to { (it as SessionState2.LoginState).showAppReview },
        )

        val viewModel = TopViewModel(app, SavedStateHandle())
        val requests = mutableListOf<Unit>()
        // contentIfNotHandled yields each event once, so a redelivered event is not counted twice.
        viewModel.showAppReview.observeForever { event -> event.contentIfNotHandled?.let { requests += it } }
        // The view model clears the flag in the machine after asking for the review.
        app.awaitState { !(it as SessionState2.LoginState).showAppReview }
        idle()

        assertEquals(1, requests.size)
    }

    @Test
    fun closingTheDemoLogsItOutAndThenAsksTheScreenToClose() {
        // Starting with no sign-in leads to ViewFlags, which the view model reads as the demo.
        val app = machine(
            SessionState.InitResult.InitPending to { it is SessionState2.LoginEffect.NoEffect },
            SessionState.Starting to { it is SessionState2.LoginState.ViewFlags },
        )
        val viewModel = TopViewModel(app, SavedStateHandle())
        assertTrue(viewModel.isDemo)
        val closes = mutableListOf<Unit>()
        viewModel.demoCloseEvents.observeForever { event -> event.contentIfNotHandled?.let { closes += it } }
        // Observed so that loading is active and its value is kept up to date.
        viewModel.loading.observeForever { }

        viewModel.onClickCloseDemoButton()
        app.awaitState { it is SessionState2.LoginState.ViewFlagsAlt }
        idle()
        // Loading stays on while the demo session logs out.
        assertEquals(true, viewModel.loading.value)

        // The demo session's logout (the Launching side effect) reports Stopped.
        app.dispatch(SessionState.Stopped)
        app.awaitState { it is SessionState2.LoginEffect.ProcessState }
        idle()
        // Exactly one close request once the machine reaches ProcessState.
        assertNotNull(closes.singleOrNull())
    }
}
