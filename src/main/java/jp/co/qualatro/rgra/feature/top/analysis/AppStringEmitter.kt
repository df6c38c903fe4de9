/*
 * Forwards, for each analysis state, the message made from its Error throwable to the AppString
 * collector.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import app.helpers.toErrorMessage
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.FlowCollector
import analysis.AnalysisTopState

class AppStringEmitter(private val collector: FlowCollector<AppString>) : FlowCollector<AnalysisTopState> {
    override suspend fun emit(value: AnalysisTopState) {
        // Any non-Error state throws ClassCastException here.
        collector.emit(
            (value as AnalysisTopState.Error).throwable.toErrorMessage().message
        )
    }
}
