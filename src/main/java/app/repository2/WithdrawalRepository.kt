/*
 * Declares the withdrawal contract: a synchronous enabled check and suspend calls for a category's
 * monthly limit, submission, status report and a notice call that returns nothing.
 */
package app.repository2

import app.request.WithdrawalDetailsInfoReq
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDetailsInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport

/**
 * Contract for withdrawal data operations.
 */
interface WithdrawalRepository {
    /**
     * This check does not suspend, so it can be read outside a coroutine.
     */
    fun isWithdrawalEnabled(): Boolean
    suspend fun getWithdrawalLimit(category: WithdrawalCategory): WithdrawalCategoryMonthlyInfo
    suspend fun submitWithdrawal(request: WithdrawalDetailsInfoReq): WithdrawalDetailsInfo
    suspend fun getWithdrawalStatus(): WithdrawalReport
    suspend fun getWithdrawalNotice()
}
