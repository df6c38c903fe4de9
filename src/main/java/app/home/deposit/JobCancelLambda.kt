/*
 * Lifecycle callback that cancels the wrapped job and ignores the owner passed in.
 */
package app.home.deposit

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class JobCancelLambda(private val job: Job) : (LifecycleOwner) -> Unit {

    override fun invoke(it: LifecycleOwner) {
        job.cancel()
    }

}
