package app.repository2

import app.request.UpdBradaRixReq
import app.request.UpdPushSettingReq
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.Loan

/**
 * Contract for the push and BradaRix settings.
 */
interface LoanRepository {
    /**
     * Both saves return Unit, so neither yields a result to inspect.
     */
    suspend fun savePushSetting(request: UpdPushSettingReq)
    suspend fun saveBradaRix(request: UpdBradaRixReq)
    suspend fun loadPushSettings(): List<Loan>
    suspend fun loadBradaRixStatuses(): List<BradaRixStatus>
}
