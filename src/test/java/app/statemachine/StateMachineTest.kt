/*
 * Checks the base StateMachine with a two-state door: dispatch follows only the transitions the
 * graph declares. Side effects chosen by findSideEffect reach handleSideEffect while initialize()
 * runs.
 */
package app.statemachine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateMachineTest {

    sealed class Door { object Closed : Door(); data class Open(val by: String) : Door() }
    sealed class Push { data class Open(val by: String) : Push(); object Close : Push() }
    data class Opened(val by: String) : SideEffect

    /**
     * The assertions right after each dispatch depend on the Unconfined context running the work
     * in the caller.
     */
    private class DoorMachine : StateMachine<Door, Push>(
        context = Dispatchers.Unconfined,
        initialState = Door.Closed,
        graph = {
            state<Door.Closed> { on<Push.Open> { transitionTo(Door.Open(it.by)) } }
            state(Matcher.of(Door.Open::class)) {
                on(Matcher.of(Push.Close::class)) { transitionToState(this, Door.Closed) }
            }
        },
    ) {
        val effects = mutableListOf<SideEffect>()
        // Only Push.Open yields an effect, so an Open followed by a Close records exactly one
        // Opened.
        override fun Push.findSideEffect(prevState: Door): SideEffect? =
            if (this is Push.Open) Opened(by) else null

        override suspend fun handleSideEffect(sideEffect: SideEffect) {
            effects += sideEffect
        }
    }

    @Test
    fun dispatchFollowsTheGraphAndHandsSideEffectsToTheRunningMachine() = runBlocking {
        val machine = DoorMachine()
        // Effects are collected only while initialize() runs. Launched Unconfined, it starts at
        // once.
        val running = launch(Dispatchers.Unconfined) { machine.initialize() }

        machine.dispatch(Push.Close) // no transition from Closed: state stays
        assertEquals(Door.Closed, machine.state)
        machine.dispatch(Push.Open("alice"))
        assertEquals(Door.Open("alice"), machine.state)
        machine.dispatch(Push.Close)
        assertEquals(Door.Closed, machine.state)
        // yield lets the collecting coroutine handle the queued effect before the check.
        yield()
        // initialize() collects the side effects, and the machine keeps working while it runs
        assertEquals(listOf<SideEffect>(Opened("alice")), machine.effects)
        // initialize() keeps collecting, and runBlocking waits for its children, so the job is
        // cancelled to let the test end.
        running.cancel()
    }
}
