/*
 * Implements Robm4000Api as five POSTs under /v1/menu/ through sendMobileApi. Four send no body,
 * and only submit4006 posts a request model.
 */
package app.fixeddeposit

import app.config.AppConfig
import app.network.HttpClient
import io.ktor.client.request.setBody
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4003Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4004Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4006Res

/**
 * The menu calls (ROBM4001-4006): my page, fixed deposits, borrowing, investments and service
 * availability, under /v1/menu/.
 */
class MenuApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : Robm4000Api {

    /**
     * Without a body block the default empty lambda runs, so the POST carries only the common
     * headers; the reply decodes into ROBM4001Res.
     */
    override suspend fun fetch4001(): ROBM4001Res = client.sendMobileApi(config, "/v1/menu/get-mypage-info")

    override suspend fun fetch4002(): ROBM4002Res = client.sendMobileApi(config, "/v1/menu/get-fixed-deposit-info")

    override suspend fun fetch4003(): ROBM4003Res = client.sendMobileApi(config, "/v1/menu/get-borrowing-info")

    override suspend fun fetch4004(): ROBM4004Res = client.sendMobileApi(config, "/v1/menu/get-invest-info")

    /**
     * Service availability is asked for with a request model, so this call alone sets a body.
     */
    override suspend fun submit4006(request: ROBM4006Req): ROBM4006Res =
        client.sendMobileApi(config, "/v1/menu/get-service-status") { setBody(request) }
}
