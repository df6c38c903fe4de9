/*
 * Navigates with ActionDepositSearchToResultDirections for each SearchDepositStatementRequest the
 * flow emits. collect() suspends until the owner is destroyed and handles requests only while it
 * is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import analysis2.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatementRequestFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<SearchDepositStatementRequest>,
    private val fragment: DepositSearchFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(StatementRequestHandler(fragment))
        }
    }

    private class StatementRequestHandler(
        private val fragment: DepositSearchFragment
    ) : FlowCollector<SearchDepositStatementRequest> {
        override suspend fun emit(value: SearchDepositStatementRequest) {
            with(fragment) {
                // The emitted request is the first argument of the directions; the second is
                // always null here, and the call runs on the fragment through with().
                findNavController().navigate(
                    ActionDepositSearchToResultDirections(value, null)
                )
            }
        }
    }
}
