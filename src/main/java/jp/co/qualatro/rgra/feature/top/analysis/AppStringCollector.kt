package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import app.helpers.toErrorMessage
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.FlowCollector

class AppStringCollector<in T>(
    private val collector: FlowCollector<AppString>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: any value other than AnalysisTopState.Error throws ClassCastException
        // out of collect.
        val error = (value as AnalysisTopState.Error).error
        val message = error.toErrorMessage().message
        collector.emit(message)
    }
}
