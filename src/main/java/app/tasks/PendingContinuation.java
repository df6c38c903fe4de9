package app.tasks;

import com.google.android.gms.tasks.Task;

/**
 * A listener waiting in a TaskCallbackQueue: dispatch hands it the task once it has completed.
 */
interface PendingContinuation<TResult> {
    void dispatch(Task<TResult> task);
}
