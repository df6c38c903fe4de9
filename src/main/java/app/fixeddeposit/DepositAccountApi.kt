package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5114Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Res

/**
 * Calls suspend. getDebitCardMyCardInfo and getCardStatus take no request; the last four take
 * nothing and return nothing.
 */
interface DepositAccountApi {
    suspend fun submitApplication(req: ROBM5115Req): ROBM5115Res

    suspend fun getDebitCardMyCardInfo(): ROBM5114Res

    suspend fun getCardStatus(): ROBM5101Res

    suspend fun updateSettings(req: ROBM5106Req)

    suspend fun updateDebitCardAvailable()

    suspend fun updateDebitCardStopped()

    suspend fun updateCashCardAvailable()

    suspend fun updateCashCardStopped()
}
