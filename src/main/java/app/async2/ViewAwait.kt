/*
 * Suspends until the view is attached to a window, then runs the block on the view and resumes
 * with its result; an already attached view runs the block at once.
 */
package app.async2

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> View.awaitViewReady(block: View.() -> T): T {
    return suspendCancellableCoroutine { cont ->
        if (isAttachedToWindow) {
            if (cont.isActive) {
                cont.resume(block())
            }
        } else {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removes itself first so that the block runs at most once for this await.
                    v.removeOnAttachStateChangeListener(this)
                    if (cont.isActive) {
                        cont.resume(v.block())
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {
                    cont.cancel()
                }
            }
            addOnAttachStateChangeListener(listener)
            // If the caller is cancelled, the listener is unregistered so the view no longer holds
            // it.
            cont.invokeOnCancellation { removeOnAttachStateChangeListener(listener) }
        }
    }
}
