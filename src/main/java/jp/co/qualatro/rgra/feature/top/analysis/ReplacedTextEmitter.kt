package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one string per report; advice with no regex match is passed through unchanged.
 */
class ReplacedTextEmitter(private val collector: FlowCollector<String>) : FlowCollector<WithdrawalReport> {
    override suspend fun emit(value: WithdrawalReport) {
        // Every regex match in the advice text is replaced by the view model's transform
        collector.emit(
            AnalysisTopViewModel.numberTagRegex.replace(value.advice, AnalysisTopViewModel.FormatYenLambda())
        )
    }
}
