/*
 * Events sent to the analysis state machine that describe how loading a withdrawal report has
 * progressed.
 */
package analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport

sealed class WithdrawalReportState {

    /**
     * 初期状態
     */
    object Initial : WithdrawalReportState()

    /**
     * ロード中状態
     */
    object Loading : WithdrawalReportState()

    object Pending : WithdrawalReportState()

    object Completed : WithdrawalReportState()

    /**
     * ErrorStateConfig uses this event to move the machine out of AnalysisTopState.Error.
     */
    object Cancelled : WithdrawalReportState()

    object Empty : WithdrawalReportState()

    /**
     * ロード成功状態
     */
    data class Succeed(val report: WithdrawalReport) : WithdrawalReportState()

    /**
     * ロード失敗状態
     */
    data class Fail(val throwable: Throwable) : WithdrawalReportState()
}
