package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5114Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Res

/**
 * Calls suspend. fetchRates and fetchAccountList take no request; the last four take nothing and
 * return nothing.
 */
interface DepositAccountApi {
    suspend fun submitApplication(req: ROBM5115Req): ROBM5115Res

    suspend fun fetchRates(): ROBM5114Res

    suspend fun fetchAccountList(): ROBM5101Res

    suspend fun updateSettings(req: ROBM5106Req)

    suspend fun cancelApplication()

    suspend fun confirmDeposit()

    suspend fun resetSession()

    suspend fun clearCache()
}
