package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5701Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Res

/**
 * All calls suspend; fetchClosingInfo takes no request, unlike the submit and status calls.
 */
interface ClosingApi {
    suspend fun submitClosing(
        req: ROBM5703Req,
    ): ROBM5703Res

    suspend fun fetchClosingStatus(req: ROBM5702Req): ROBM5702Res

    suspend fun fetchClosingInfo(): ROBM5701Res
}
