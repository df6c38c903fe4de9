package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.mpp.report.sendExpectCtReport
import app.network.HttpClient
import app.network.isTimeoutError
import app.network.joinServiceURL
import app.network.putIfNotNull
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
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
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger

/**
 * The device authentication calls (ROBM0001-0009) on the mobile API. They go without a token
 * (ExcludedPaths); each call is sent up to three times on a timeout, like the other API classes.
 */
class AuthApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : FixedDepositOperationsApi {

    override suspend fun fetchWithdrawal(req: ROBM0001Req): ROBM0001Res =
        send("/v1/auth/pre-auth") { setBody(req) }

    override suspend fun fetchAccountInfo(req: ROBM0002Req): ROBM0002Res =
        send("/v1/auth/firsttime-auth") { setBody(req) }

    override suspend fun fetchSummary(): ROBM0003Res = send("/v1/auth/get-auth-code")

    override suspend fun fetchStatement(req: ROBM0004Req): ROBM0004Res =
        send("/v1/auth/update-token") { setBody(req) }

    override suspend fun updateAccount(req: ROBM0005Req): Unit = send("/v1/auth/logout") { setBody(req) }

    override suspend fun confirmTransfer(req: ROBM0006Req): Unit =
        send("/v1/auth/update-public-key") { setBody(req) }

    override suspend fun deleteAccount(req: ROBM0008Req): Unit =
        send("/v1/auth/send-phone-auth-code") { setBody(req) }

    override suspend fun closeAccount(req: ROBM0009Req): Unit = send("/v1/auth/phone-auth") { setBody(req) }

    private suspend inline fun <reified T : Any> send(
        path: String,
        crossinline setRequestBody: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val requestUrl = joinServiceURL(config, StringBuilder(), path)
        val result: Result<T> = runCatching retry@{
            var remaining = 2
            var lastFailure: Throwable? = null
            while (remaining > -1) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder().apply {
                        with(MfgHttpHeaders) {
                            addDeviceId(config, false)
                            setDeviceModel(config)
                            setOsName(config)
                            setOsVersion(config)
                            setAppName(config)
                            setAppVersion(config)
                            setBankCode(config)
                            setAcceptLanguage(config)
                        }
                        url { takeFrom(requestUrl) }
                        setRequestBody()
                        // Retried attempts tell the server that the connection was lost.
                        putIfNotNull("X-MFGAPP-Connection-State", if (remaining < 2) "lost" else null)
                        method = HttpMethod.Post
                    }
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    response.body<T>()
                }
                if (attempt.isSuccess) return@retry attempt.getOrThrow()
                val error = attempt.exceptionOrNull()!!
                if (!isTimeoutError(error)) throw error
                lastFailure = error
                remaining--
            }
            throw requireNotNull(lastFailure)
        }
        val outcome = result.recoverCatching { throw mapError(it) }
        if ((outcome.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            config.getCachedValue()?.let { reportUrl ->
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUrl, config) }
                }.onFailure { Logger.debug("HttpClientExt : Invalid expect-CT report was failed. ${it.message}") }
            }
        }
        return outcome.getOrThrow()
    }

    private fun mapError(e: Throwable): Throwable = when {
        e is MppException || e is BaseApiException || e is WebViewApiException -> e
        e is HttpRequestTimeoutException || e is ConnectTimeoutException || e is SocketTimeoutException ->
            MppError.NetworkTimeout.toFailure(e)
        e is SendCountExceedException || e is SerializationException -> MppError.UnknownError.toFailure(e)
        isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)
        e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)
        else -> MppError.NetworkUnreachable.toFailure(e)
    }
}
