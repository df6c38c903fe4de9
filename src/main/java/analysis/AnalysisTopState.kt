/*
 * States of the analysis screen held by FlowMachine. Initial, Ready and Idle carry no data. Every
 * WithReport state keeps a WithdrawalReport, so the report can still be shown during a reload or
 * refresh and after either one fails. The failure states implement ErrorSource by returning their
 * throwable.
 */
package analysis

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport

/**
 * 分析フロー
 * <p>
 * 分析状態管理
 */
sealed class AnalysisTopState {

    /**
     * 初期状態
     */
    object Initial : AnalysisTopState()

    /**
     * 準備完了状態
     */
    object Ready : AnalysisTopState()

    /**
     * The machine enters this state from Error when a Cancelled event arrives, as ErrorStateConfig
     * defines.
     */
    object Idle : AnalysisTopState()

    /**
     * 結果表示
     */
    sealed class WithReport : AnalysisTopState() {

        /**
         * 結果あり状態
         */
        data class Success(val report: WithdrawalReport) : WithReport()

        /**
         * 再読み込み処理中状態
         */
        data class Reloading(val previous: WithdrawalReport) : WithReport()

        /**
         * リフレッシュ処理中状態
         */
        data class Refreshing(val previous: WithdrawalReport) : WithReport()

        /**
         * 再読み込み失敗状態
         */
        data class ReloadError(val throwable: Throwable, val previous: WithdrawalReport) : WithReport(), ErrorSource {
            /**
             * Reports the reload failure through ErrorSource, while previous keeps the last report
             * shown.
             */
            override val error: Throwable get() = throwable
        }

        /**
         * リフレッシュ失敗状態
         */
        data class RefreshError(val throwable: Throwable, val previous: WithdrawalReport) : WithReport(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    /**
     * エラー
     */
    data class Error(val throwable: Throwable) : AnalysisTopState(), ErrorSource {
        /**
         * Unlike the WithReport failures, this error state keeps no report to fall back on.
         */
        override val error: Throwable get() = throwable
    }

}
