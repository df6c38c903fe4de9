package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3011Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3011Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3012Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Res

/**
 * getHistoryRegistrationList alone takes no request; each other call pairs a ROBM30xx request with
 * the response of the same number.
 */
interface CardApi {
    suspend fun updateMyCard(req: ROBM3011Req): ROBM3011Res

    suspend fun updateRemittance(req: ROBM3008Req): ROBM3008Res

    suspend fun addOneTapRemittance(req: ROBM3013Req): ROBM3013Res

    suspend fun getHistoryRegistrationList(): ROBM3012Res
}
