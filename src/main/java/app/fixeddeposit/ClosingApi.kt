/*
 * Declares three calls over ROBM57xx models, where a request and its response share a number; an
 * implementer supplies the transport.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5701Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Res

/**
 * All calls suspend; getWithdrawalReportList takes no request, unlike the other two.
 */
interface ClosingApi {
    /**
     * Takes ROBM5703Req and returns ROBM5703Res, the same numbering as the 5702 pair below.
     */
    suspend fun getMonthlyExpense(
        req: ROBM5703Req,
    ): ROBM5703Res

    suspend fun getWithdrawalReportDetails(req: ROBM5702Req): ROBM5702Res

    suspend fun getWithdrawalReportList(): ROBM5701Res
}
