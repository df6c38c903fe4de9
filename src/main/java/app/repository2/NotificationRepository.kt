package app.repository2

import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import kotlinx.coroutines.flow.Flow

/**
 * Contract for notification data operations.
 */
interface NotificationRepository {
    /**
     * Exposed as a Flow, so values reach only active collectors.
     */
    val statusChanges: Flow<InquiryResult>
    suspend fun registerDevice(request: DepositDetailsReq)
    suspend fun config(): DepositBalanceInfo
    /**
     * Saves the memo of the transaction with this number.
     */
    suspend fun changePassword(memo: String, transactionNo: String)
}
