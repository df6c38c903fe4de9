/*
 * Deposit repository contract that adds month-based lookup, cache update and clearing, and a
 * stream of inquiry results to the deposit2 repository operations.
 */
package app.deposit

import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import kotlinx.coroutines.flow.Flow

interface DepositRepository : app.deposit2.DepositRepository {
    fun findDepositsByMonth(inquiryYearMonth: String): InquiryResult.Local?

    fun updateDeposit(
        transaction: InquiryResult.Remote,
        request: DepositDetailsReq
    )

    fun refreshCache(inquiryYearMonth: String)

    fun observeDeposits(): Flow<InquiryResult>
}
