/*
 * Finishes the hosting activity each time the Unit flow emits, collecting only while the owner is
 * at least STARTED and restarting with a new ResultFinishHandler after every stop.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFinishFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: DepositSearchResultFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(ResultFinishHandler(fragment))
        }
    }

    private class ResultFinishHandler(
        private val fragment: DepositSearchResultFragment
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // requireActivity throws if the fragment is detached when the emission arrives.
            fragment.requireActivity().finish()
        }
    }
}
