/*
 * Lists the actions the deposit header state machine reacts to. The object actions carry no data,
 * while the data classes carry a year-month string, loaded balance info, a failure, or a
 * visibility flag.
 */
package app.deposit.store

import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo

/**
 * Represents various actions of the DepositHeader store.
 */
sealed class DepositHeaderAction {
    object Initial : DepositHeaderAction()
    object Reset : DepositHeaderAction()
    object Retry : DepositHeaderAction()
    object Clear : DepositHeaderAction()
    object Dismiss : DepositHeaderAction()
    data class DoneReload(val inquiryYearMonth: String) : DepositHeaderAction()
    object Refresh : DepositHeaderAction()
    object Toggle : DepositHeaderAction()
    data class Succeed(val info: DepositBalanceInfo) : DepositHeaderAction()
    /**
     * Carries the load error, which GetBalanceInfo always delivers as a BaseThrowable.
     */
    data class Fail(val throwable: Throwable) : DepositHeaderAction()
    data class UpdBalanceVisibility(val isVisible: Boolean) : DepositHeaderAction()
}
