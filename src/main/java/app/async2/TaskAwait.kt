/*
 * Bridges a Play services Task into a coroutine by registering complete, cancel and failure
 * listeners that all race to resume one cancellable continuation.
 */
package app.async2

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task settles. Each listener skips resuming once the continuation is
 * no longer active.
 */
suspend fun <T> Task<T>.awaitTask(): T? {
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener { task ->
            if (!cont.isActive) return@addOnCompleteListener
            // A failed or cancelled task also reaches this listener, so more than one listener can
            // fire; only the first to find the continuation active resumes it, and the rest
            // return.
            if (task.isSuccessful) {
                cont.resume(task.result) // ★ nullable をそのまま返す
            } else {
                cont.resumeWithException(task.exception ?: RuntimeException("Unknown task exception"))
            }
        }

        addOnCanceledListener {
            if (cont.isActive) {
                cont.resumeWithException(exception ?: RuntimeException("Task was cancelled"))
            }
        }

        addOnFailureListener { e ->
            if (!cont.isActive) return@addOnFailureListener
            cont.resumeWithException(e)
        }
    }
}
