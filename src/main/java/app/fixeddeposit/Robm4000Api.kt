/*
 * Declares five suspending operations that return response models, and only one of them needs a
 * request, so callers must run them in a coroutine.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4003Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4004Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006Res

interface Robm4000Api {

    suspend fun fetch4004(): ROBM4004Res

    /**
     * The only method here that takes a request model as input.
     */
    suspend fun submit4006(request: ROBM4006Req): ROBM4006Res

    suspend fun fetch4002(): ROBM4002Res

    suspend fun fetch4003(): ROBM4003Res

    suspend fun fetch4001(): ROBM4001Res
    
}
