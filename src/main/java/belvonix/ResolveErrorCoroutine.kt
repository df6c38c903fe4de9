package belvonix

import app.statement.AnalysisDetailListState
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel

/**
 * Sends an [AnalysisDetailListState.Reloading] event through the analysis detail state machine
 * while resolving an error.
 */
suspend fun resolveError(viewModel: AnalysisDetailMonthlyViewModel): Unit {
    // Dispatching Reloading is the whole recovery; no error value is read or cleared here.
    viewModel.service.dispatch(AnalysisDetailListState.Reloading)
}
