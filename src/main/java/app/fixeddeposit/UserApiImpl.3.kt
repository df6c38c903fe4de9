package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.sendExpectCt
import app.network.CommonHeaders
import app.network.isTimeout
import app.network.putIfNotNull
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

class UserApiImpl(
    private val httpClient: HttpClient,
    private val config: AppConfig
) : UserApi {
    /**
     * Sends the add-password request, retrying on timeouts, and maps any failure to an
     * MppError-based exception before throwing it.
     */
    override suspend fun callRobm4104(request: ROBM4104Req): jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Res {
        val path = "${config.mfgappDomain}/v1/user/add-password"
        var result = runCatching {
            // Counts down 2, 1, 0, so at most three attempts are made.
            var retryCount = 2
            var lastResult: Result<ROBM4104Res>? = null
            while (retryCount >= 0) {
                val attempt = runCatching {
                    val httpResponse = httpClient.post {
                        with(CommonHeaders) {
                            addDeviceId(config, isEnableDeviceId = true)
                            setDeviceModel(config)
                            putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                            putIfNotNull("X-MFGAPP-OS-Version", config.token)
                            putIfNotNull("X-MFGAPP-App-Name", config.language)
                            putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                            putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                            setAcceptLanguage(config)
                        }
                        url { takeFrom(path) }
                        setBody(request)
                        // Only retries, where retryCount is below 2, carry the "lost"
                        // connection-state header; the first attempt omits it.
                        putIfNotNull("X-MFGAPP-Connection-State", if (retryCount < 2) "lost" else null)
                    }
                    validateResponse(httpResponse, config)
                    httpResponse.body<ROBM4104Res>()
                }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                // Only timeouts are retried; any other failure ends the attempts at once.
                val throwable = attempt.exceptionOrNull()
                if (throwable != null && !throwable.isTimeout()) {
                    throw throwable
                }
                lastResult = attempt
                retryCount--
            }
            // Reached only after the third attempt also timed out, so lastResult holds that
            // timeout failure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        result = result.recoverCatching { throwable ->
            throw when {
                throwable is MppException -> throwable
                throwable is BaseApiException -> throwable
                throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is ConnectTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SendCountExceedException -> MppError.UnknownError.toFailure(throwable)
                throwable is SerializationException -> MppError.UnknownError.toFailure(throwable)
                throwable.isTimeout() -> MppError.NetworkTimeout.toFailure(throwable)
                // A TLS peer that could not be verified is reported as an Expect-CT failure.
                throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(throwable)
                else -> MppError.NetworkUnreachable.toFailure(throwable)
            }
        }
        // An invalid Expect-CT failure is reported to the configured report URL, if there is one.
        val failure = result.exceptionOrNull()
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.expectCtReportUrl
            if (reportUrl != null) {
                // A failed report is only logged; the original failure is still thrown below.
                runCatching {
                    withContext(CoroutineScopes.ioDispatcher()) {
                        sendExpectCt(reportUrl, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed.$error"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns the parsed body, or throws the mapped exception.
        return result.getOrThrow()
    }
}
