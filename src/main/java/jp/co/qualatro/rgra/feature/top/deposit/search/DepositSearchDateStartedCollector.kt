/*
 * Runs the date relay only while the lifecycle owner is at least STARTED, so date emissions open
 * pickers only while the screen is visible.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class DepositSearchDateStartedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Long?>,
    private val fragment: DepositSearchFragment,
) {
    /**
     * repeatOnLifecycle cancels collection on stop, restarts it on the next start, and suspends
     * until the owner is destroyed.
     */
    suspend operator fun invoke() = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A fresh relay is built on each restart.
        DepositSearchDateFlowRelay(flow, fragment).invoke()
    }
}
