package channelflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The caller's continuation seen under [context] (kotlinx.coroutines' own wrapper is private to its file):
 * resuming it resumes the caller.
 */
internal class UndispatchedContextCollector<T>(
    private val continuation: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)
}
