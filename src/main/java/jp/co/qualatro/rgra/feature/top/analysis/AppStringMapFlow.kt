/*
 * Exposes analysis states as AppString messages, because each collect runs the upstream through an
 * AppStringCollector, so every upstream state must be an Error.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStringMapFlow(
    private val upstream: Flow<AnalysisTopState>
) : Flow<AppString> {
    override suspend fun collect(collector: FlowCollector<AppString>) {
        upstream.collect(AppStringCollector(collector))
    }
}
