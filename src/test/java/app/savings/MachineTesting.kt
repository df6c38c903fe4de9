package app.savings

import android.os.Looper
import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.emergency.error.EmergencyErrorSource
import env.Env
import java.lang.reflect.Proxy
import app.statemachine.StateMachine
import stubs.server.awaitState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the machine's side effects in [scope], as the screens' view models do. */
fun <M : StateMachine<*, *>> M.started(scope: CoroutineScope): M = apply {
    scope.launch { initialize() }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits (through the shared [awaitState]) until the machine reaches a state of type [T]. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> StateMachine<*, *>.await(): T =
    (this as StateMachine<Any, *>).run { awaitState { it is T }; state as T }

/** A collaborator of another part that the path under test reaches only through [answers]. */
inline fun <reified T> standIn(vararg answers: Pair<String, Any?>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answers.toMap().getOrElse(method.name) { throw AssertionError("unexpected call ${method.name}") }
    } as T

/** The app state machine a screen's view model reports to; only its error handling is reached. */
fun appStateMachine(): AppStateMachine = AuthFlowFactory.create(
    standIn(), standIn(), standIn(), standIn(),
    object : EmergencyErrorSource { override fun getError() = null; override fun acknowledge() = Unit },
    stubs.server.testEnv,
)
