package app.repository2

import app.request.UpdBradaRixReq
import app.request.UpdPushSettingReq
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.Loan

/**
 * Contract for loan data operations.
 */
interface LoanRepository {
    /**
     * Both save and submit return Unit, so neither yields a result to inspect.
     */
    suspend fun saveLoanApplication(request: UpdPushSettingReq)
    suspend fun submitLoanApplication(request: UpdBradaRixReq)
    suspend fun getLoanList(): List<Loan>
    suspend fun getLoanProducts(): List<BradaRixStatus>
}
