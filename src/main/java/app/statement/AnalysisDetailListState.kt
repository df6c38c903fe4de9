/*
 * Defines the actions the statement state machine reacts to. Bindings uses this type as the action
 * type of the StatementState graph, and the side effect dispatches Succeed, Cancelled or Fail
 * after each request.
 */
package app.statement

import app.request.WithdrawalDetailsInfoReq
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDetailsInfo

sealed class AnalysisDetailListState {
    object Idle : AnalysisDetailListState()
    data class Refresh(val monthlyData: WithdrawalCategoryMonthlyData) : AnalysisDetailListState()
    object Started : AnalysisDetailListState()
    object Cancelled : AnalysisDetailListState()
    data class Succeed(val info: WithdrawalDetailsInfo) : AnalysisDetailListState()
    /**
     * Keeps the failed request alongside the error.
     */
    data class Fail(val throwable: Throwable, val request: WithdrawalDetailsInfoReq) : AnalysisDetailListState()

    object Reloading : AnalysisDetailListState()
    object Loading : AnalysisDetailListState()

}
