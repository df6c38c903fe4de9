package app.savings

import android.os.Looper
import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.emergency.error.EmergencyErrorSource
import env.Env
import java.lang.reflect.Proxy
import app.statemachine.StateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the machine's side effects in [scope], as the screens' view models do. */
fun <M : StateMachine<*, *>> M.started(scope: CoroutineScope): M = apply {
    scope.launch { initialize() }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits on the main looper until the machine reaches a state of type [T]. */
inline fun <reified T> StateMachine<*, *>.await(): T {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        (state as? T)?.let { return it }
        Thread.sleep(10)
    }
    fail("stuck in $state")
    error("unreachable")
}

/** A collaborator of another part that the path under test reaches only through [answers]. */
inline fun <reified T> standIn(vararg answers: Pair<String, Any?>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answers.toMap().getOrElse(method.name) { throw AssertionError("unexpected call ${method.name}") }
    } as T

/** The app state machine a screen's view model reports to; only its error handling is reached. */
fun appStateMachine(): AppStateMachine = AuthFlowFactory.create(
    standIn(), standIn(), standIn(), standIn(),
    object : EmergencyErrorSource { override fun getError() = null; override fun acknowledge() = Unit },
    Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/"),
)
