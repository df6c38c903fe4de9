/*
 * Dispatches the Idle list state to the view model's service and then returns.
 */
package belvonix

import app.statement.AnalysisDetailListState
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel

internal suspend fun LoadDetailsCoroutine(viewModel: AnalysisDetailMonthlyViewModel) {
    viewModel.service.dispatch(AnalysisDetailListState.Idle)
}
