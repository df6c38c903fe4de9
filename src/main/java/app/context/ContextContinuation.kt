/*
 * Receiver of a Result that also exposes the context it runs in.
 */
package app.context

interface ContextContinuation<in T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
