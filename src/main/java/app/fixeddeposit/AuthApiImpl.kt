/*
 * Maps each FixedDepositOperationsApi operation to one POST under /v1/auth/ through sendMobileApi.
 * That call adds the common headers, retries timeouts and converts failures before they reach the
 * caller.
 */
package app.fixeddeposit

import app.config.AppConfig
import app.network.HttpClient
import io.ktor.client.request.setBody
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
 * The device authentication calls (ROBM0001-0009) on the mobile API. They go without a token
 * (ExcludedPaths).
 */
class AuthApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : FixedDepositOperationsApi {

    /**
     * The request model becomes the body; sendMobileApi takes the reified type from the declared
     * return type and decodes the reply as ROBM0001Res.
     */
    override suspend fun preAuth(req: ROBM0001Req): ROBM0001Res =
        client.sendMobileApi(config, "/v1/auth/pre-auth") { setBody(req) }

    override suspend fun firstTimeAuth(req: ROBM0002Req): ROBM0002Res =
        client.sendMobileApi(config, "/v1/auth/firsttime-auth") { setBody(req) }

    /**
     * No body block, so the default empty lambda leaves this POST without a body.
     */
    override suspend fun getAuthCode(): ROBM0003Res = client.sendMobileApi(config, "/v1/auth/get-auth-code")

    override suspend fun updateToken(req: ROBM0004Req): ROBM0004Res =
        client.sendMobileApi(config, "/v1/auth/update-token") { setBody(req) }

    /**
     * Declared Unit, so sendMobileApi runs with T = Unit and the caller gets no response model,
     * only success or a thrown error.
     */
    override suspend fun logout(req: ROBM0005Req): Unit = client.sendMobileApi(config, "/v1/auth/logout") { setBody(req) }

    override suspend fun updatePublicKey(req: ROBM0006Req): Unit =
        client.sendMobileApi(config, "/v1/auth/update-public-key") { setBody(req) }

    /**
     * Same pattern as logout: a body goes in and no response model comes out.
     */
    override suspend fun sendPhoneAuthCode(req: ROBM0008Req): Unit =
        client.sendMobileApi(config, "/v1/auth/send-phone-auth-code") { setBody(req) }

    override suspend fun phoneAuth(req: ROBM0009Req): Unit = client.sendMobileApi(config, "/v1/auth/phone-auth") { setBody(req) }
}
