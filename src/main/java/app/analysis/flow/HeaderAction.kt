/*
 * Lists the actions the header state machine accepts: plain commands as singletons, and data
 * classes that carry a load result, its failure, or a finished month reload.
 */
package app.analysis.flow

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo

sealed class HeaderAction {
    object Start : HeaderAction()
    object Retry : HeaderAction()
    object Stop : HeaderAction()
    object Refresh : HeaderAction()

    data class Succeed(val info: WithdrawalCategoryMonthlyInfo) : HeaderAction()
    data class Fail(val throwable: Throwable) : HeaderAction()

    data class DoneReload(
        val inquiryYearMonth: String,
    ) : HeaderAction()
}
