/*
 * Defines a single suspending step that receives the whole StateStore for a given state and action
 * type.
 */
package app.middleware

import app.statemachine.StateStore

interface ActionMiddleware<STATE: Any, ACTION : Any> {
    suspend fun handle(store: StateStore<STATE, ACTION>)
}
