/*
 * Pops the back stack of the fragment's navigation controller each time the Unit flow emits, so
 * every refresh signal leaves the result screen for the previous destination.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import analysis2.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultRefreshFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: DepositSearchResultFragment
) {
    suspend fun collect() {
        // Stopping cancels this collection, and each restart creates a new ResultRefreshHandler.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(ResultRefreshHandler(fragment))
        }
    }

    private class ResultRefreshHandler(
        private val fragment: DepositSearchResultFragment
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            fragment.findNavController().popBackStack()
        }
    }
}
