/*
 * Pairs two suspending calls, each taking its numbered request model and returning the matching
 * response model, so callers need a coroutine.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6002Res

interface Robm6000Api {

    suspend fun query6001(request: ROBM6001Req): ROBM6001Res

    suspend fun submit6002(request: ROBM6002Req): ROBM6002Res
    
}
