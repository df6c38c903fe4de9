/*
 * Declares one suspending execute method, so callers need a coroutine.
 */
package app.async

interface AsyncAction {
    suspend fun execute()
}
