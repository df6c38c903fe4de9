/*
 * Declares three suspending calls. Only getPushSettings returns a model; the two update calls take
 * a request and return Unit.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5003Req

interface DepositOperationApi {
    suspend fun getPushSettings(): ROBM5002Res

    suspend fun updatePushToken(req: ROBM5001Req)

    suspend fun updatePushSettings(req: ROBM5003Req)
}
