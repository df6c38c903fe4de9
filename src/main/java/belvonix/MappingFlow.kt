/*
 * Adapts a header state flow into a flow of monthly category data. Each upstream value is cast to
 * a loaded success, and its total amount is looked up through the fragment. Only categories that
 * are found are passed downstream.
 */
package belvonix

import app.analysis.flow.HeaderState
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyFragment
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val upstream: Flow<HeaderState>,
    private val fragment: AnalysisDetailMonthlyFragment
) : Flow<WithdrawalCategoryMonthlyData> {

    override suspend fun collect(collector: FlowCollector<WithdrawalCategoryMonthlyData>) {
        // Each collect call starts a new upstream collection with a fresh mapping collector.
        upstream.collect(MappingFlowCollector(collector, fragment))
    }

    // Maps each loaded header to its category data and drops values without a match.
    private class MappingFlowCollector(
        private val collector: FlowCollector<WithdrawalCategoryMonthlyData>,
        private val fragment: AnalysisDetailMonthlyFragment
    ) : FlowCollector<HeaderState> {
        override suspend fun emit(value: HeaderState) {
            // The cast throws ClassCastException for any header state other than Loaded.Success,
            // which ends collection.
            val total = (value as HeaderState.Loaded.Success).info.totalAmount
            val category = fragment.findCategory(total)
            // A null lookup emits nothing, so downstream can receive fewer values than upstream.
            category?.let { collector.emit(it) }
        }
    }
}
