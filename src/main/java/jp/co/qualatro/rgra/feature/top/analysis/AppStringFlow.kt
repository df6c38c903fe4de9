/*
 * Exposes analysis states as a flow of AppString: collecting it collects the upstream through an
 * AppStringEmitter that wraps the downstream collector.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStringFlow(
    private val upstream: Flow<AnalysisTopState>
) : Flow<AppString> {
    override suspend fun collect(collector: FlowCollector<AppString>) {
        upstream.collect(AppStringEmitter(collector))
    }
}
