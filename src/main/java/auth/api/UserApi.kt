package auth.api

import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4103Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4103Res
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4104Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4105Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4109Req

/**
 * Transaction authorisation on the RGRA auth server: a challenge is requested, signed with the
 * device's RGRA key and answered with the hashed transaction info.
 */
interface UserApi {

    suspend fun requestChallenge(req: RGRA4103Req): RGRA4103Res

    suspend fun sendChallengeResponse(req: RGRA4104Req)

    suspend fun updatePublicKey(req: RGRA4105Req)

    suspend fun addTransactionInfo(req: RGRA4109Req)
}
