package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0003Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0004Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0004Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0005Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0006Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0008Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0009Req

/**
 * Every call suspends, so callers need a coroutine. logout, sendPhoneAuthCode, updatePublicKey
 * and phoneAuth return nothing, so success shows only as normal completion. getAuthCode is the
 * one call without a request.
 */
interface FixedDepositOperationsApi {
    suspend fun logout(req: ROBM0005Req)

    suspend fun firstTimeAuth(req: ROBM0002Req): ROBM0002Res

    suspend fun sendPhoneAuthCode(req: ROBM0008Req)

    suspend fun preAuth(req: ROBM0001Req): ROBM0001Res

    suspend fun getAuthCode(): ROBM0003Res

    suspend fun updatePublicKey(req: ROBM0006Req)

    suspend fun updateToken(req: ROBM0004Req): ROBM0004Res

    suspend fun phoneAuth(req: ROBM0009Req)
}
