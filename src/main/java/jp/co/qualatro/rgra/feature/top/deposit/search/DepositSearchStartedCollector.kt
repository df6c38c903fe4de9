/*
 * Runs the finish relay only while the lifecycle owner is at least STARTED, so an emission
 * finishes the activity only while the screen is visible.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class DepositSearchStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: DepositSearchFragment,
) {
    /**
     * repeatOnLifecycle cancels collection on stop, restarts it on the next start, and suspends
     * until the owner is destroyed.
     */
    suspend operator fun invoke(): Unit = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A fresh relay is built on each restart.
        DepositSearchFlowRelay(flow, fragment).invoke()
    }
}
