package app.async2

import app.tasks.Callback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task settles. Each listener skips resuming once the coroutine context is
 * inactive.
 */
suspend fun <T> Callback<T>.awaitTask(): T? {
    return suspendCancellableCoroutine { cont ->
        addCompleteListener { task ->
            if (!cont.context.isActive) return@addCompleteListener
            if (task.isSuccessful) {
                // A successful task may carry a null result; it is returned unchanged.
                cont.resume(task.result) // ★ nullable をそのまま返す
            } else {
                // Falls back to a generic exception when the failed task carries none.
                cont.resumeWithException(task.exception ?: RuntimeException("Unknown task exception"))
            }
        }

        addCanceledListener {
            if (cont.context.isActive) {
                cont.resumeWithException(exception ?: RuntimeException("Task was cancelled"))
            }
        }

        addFailureListener { e ->
            if (!cont.context.isActive) return@addFailureListener
            cont.resumeWithException(e)
        }
    }
}
