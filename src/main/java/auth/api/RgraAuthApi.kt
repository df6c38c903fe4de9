package auth.api

import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req

/**
 * The phone authentication calls of the RGRA auth server (send-phone-no, phone-auth).
 */
interface RgraAuthApi {

    suspend fun sendPhoneAuth(req: RGRA0008Req?)

    suspend fun confirmPhoneAuth(req: RGRA0009Req?)
}
