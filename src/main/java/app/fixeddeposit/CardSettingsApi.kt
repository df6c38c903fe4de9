/*
 * Declares suspending calls as an interface: each method takes a generated request model and
 * resumes with the matching response model, so callers must run inside a coroutine and the
 * implementing class decides how the exchange happens. The interface itself holds no state and
 * fixes no order between calls.
 */
package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0609Res

interface CardSettingsApi {
    /**
     * Request and response pair up by number: a ROBM0601Req in gives a ROBM0601Res back.
     */
    suspend fun callRobm0601(robm0601Req: ROBM0601Req): ROBM0601Res


    suspend fun callRobm0602(robm0602Req: ROBM0602Req): ROBM0602Res


    suspend fun callRobm0603(robm0603Req: ROBM0603Req): ROBM0603Res


    suspend fun callRobm0604(robm0604Req: ROBM0604Req): ROBM0604Res


    suspend fun callRobm0605(robm0605Req: ROBM0605Req): ROBM0605Res


    suspend fun callRobm0606(robm0606Req: ROBM0606Req): ROBM0606Res


    suspend fun callRobm0607(robm0607Req: ROBM0607Req): ROBM0607Res


    suspend fun callRobm0608(robm0608Req: ROBM0608Req): ROBM0608Res


    /**
     * The only method here without a request argument; it still returns a response model.
     */
    suspend fun callRobm0609(): ROBM0609Res
}
