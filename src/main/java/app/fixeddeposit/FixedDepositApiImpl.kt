/*
 * Maps each Robm0500Api operation to one POST under /v1/fixed-deposit/ through sendMobileApi. The
 * request model becomes the body, and the reply decodes into the matching response model.
 */
package app.fixeddeposit

import app.config.AppConfig
import app.network.HttpClient
import io.ktor.client.request.setBody
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0501Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0501Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0502Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0502Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0503Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0504Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0504Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0505Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0505Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0506Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0507Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0507Res

/**
 * The fixed-deposit calls (ROBM0501-0507), under /v1/fixed-deposit/ like the savings calls under
 * /v1/sav-deposit/.
 */
class FixedDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : Robm0500Api {

    /**
     * A timeout is retried inside sendMobileApi; any other failure reaches the caller as
     * mapMobileApiError's result, for example a decoding error as MppError.UnknownError.
     */
    override suspend fun query0501(request: ROBM0501Req): ROBM0501Res =
        client.sendMobileApi(config, "/v1/fixed-deposit/get-statement") { setBody(request) }

    /**
     * The server operation is chosen by the path alone, here add-deposit.
     */
    override suspend fun query0502(request: ROBM0502Req): ROBM0502Res =
        client.sendMobileApi(config, "/v1/fixed-deposit/add-deposit") { setBody(request) }

    override suspend fun query0503(request: ROBM0503Req): ROBM0503Res =
        client.sendMobileApi(config, "/v1/fixed-deposit/get-cancel-info") { setBody(request) }

    override suspend fun submit0504(request: ROBM0504Req): ROBM0504Res =
        client.sendMobileApi(config, "/v1/fixed-deposit/upd-deposit") { setBody(request) }

    override suspend fun submit0505(request: ROBM0505Req): ROBM0505Res =
        client.sendMobileApi(config, "/v1/fixed-deposit/add-account") { setBody(request) }

    /**
     * The only call here without a request body; the default empty block leaves the POST empty.
     */
    override suspend fun fetch0506(): ROBM0506Res = client.sendMobileApi(config, "/v1/fixed-deposit/get-interest-rate")

    /**
     * Posts to get-balance whatever the method name says; the reply decodes into ROBM0507Res.
     */
    override suspend fun submit0507(request: ROBM0507Req): ROBM0507Res =
        client.sendMobileApi(config, "/v1/fixed-deposit/get-balance") { setBody(request) }
}
