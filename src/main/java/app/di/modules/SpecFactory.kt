package app.di.modules

import app.statemachine.StateMachine
import kotlin.coroutines.CoroutineContext

/**
 * Builds a state machine under a string key, running in the given context and started in the
 * given (saved or initial) state; with none, the machine's own first state.
 */
interface SpecFactory<S : Any, A : Any> {
    fun create(key: String, context: CoroutineContext, state: S?): StateMachine<S, A>
}
