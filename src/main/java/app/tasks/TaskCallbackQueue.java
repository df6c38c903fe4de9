/*
 * Queues pending continuations for a Task and runs them in arrival order. enqueue and drain share
 * one lock, and the deque is created on the first enqueue, so drain returns at once if nothing was
 * ever queued. While one drain runs, draining stays true and other drain calls return immediately.
 * Items enqueued in the meantime are still run by the active loop.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

final class TaskCallbackQueue<TResult> {

    private final Object lock = new Object();

    private Queue<PendingContinuation<TResult>> listeners;

    private boolean draining;

    public final void enqueue(PendingContinuation<TResult> continuation) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(continuation);
        }
    }

    // Only one caller drains at a time; the lock is released while each continuation runs.
    public final void drain(final Task<TResult> callback) {
        synchronized (lock) {
            if (listeners == null || draining) {
                return;
            }
            draining = true;
        }

        while (true) {
            PendingContinuation<TResult> continuation;
            synchronized (lock) {
                // Clearing draining under the same lock as the empty poll means any item enqueued
                // afterwards waits for the next drain call.
                continuation = listeners.poll();
                if (continuation == null) {
                    draining = false;
                    return;
                }
            }
            continuation.dispatch(callback);
        }
    }

}
