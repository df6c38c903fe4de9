package app.fixeddeposit

import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.WebViewApiException
import app.api.errors.MppException
import app.concurrent.AppDispatchers
import app.http.BinaryResponse
import app.http.sendExpectCtReport
import logging.AppLogger
import app.network.isTimeoutError
import app.request.RequestHeaders

class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : OrdinaryDepositApi {
    override suspend fun updateSettings(req: ROBM0106Req): ROBM0106Res {
        val urlString = "${config.baseUrl}/v1/ordinary-deposit/upd-balance-alert"
        val result = runCatching {
            // Up to three attempts; only timeout-like failures are retried.
            var lastFailure: Result<ROBM0106Res>? = null
            var remaining = 2
            // remaining counts 2, 1, 0, so the loop body runs at most three times and ends once
            // remaining drops to -1.
            while (-1 < remaining) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(RequestHeaders) {
                        builder.applyRequestSettings(config, true)
                        builder.apply {
                            setForegroundAcceptEncodingDefaultHeaders(config)
                            header("X-MFGAPP-OS-Name", config.osName)
                            header("X-MFGAPP-OS-Version", config.osVersion)
                            header("X-MFGAPP-App-Name", config.appName)
                            header("X-MFGAPP-App-Version", config.appVersion)
                            header("X-MFGAPP-Bank-Code", config.bankCode)
                            bankCodeDefaultHeaders(config)
                            url { takeFrom(urlString) }
                            setBody(req)
                            // Attempts after the first are marked as sent after a lost connection.
                            header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                            method = HttpMethod.Post
                        }
                    }
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (ROBM0106Res::class != BinaryResponse::class) {
                        response.body<ROBM0106Res>()
                    } else {
                        BinaryResponse(response.readBytes()) as ROBM0106Res
                    }
                }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                // A failure that is not timeout-like is rethrown at once, skipping any remaining
                // attempts.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastFailure = attempt
                remaining--
            }
            // The loop only finishes after three timeout-like failures, so lastFailure is always
            // set here.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when {
                // Errors that are already app exceptions pass through unchanged, so they are not
                // wrapped a second time.
                e is MppException || e is BaseApiException || e is WebViewApiException -> e
                // The explicit timeout types are checked before the broader isTimeoutError test,
                // and send-count and serialization errors map to UnknownError before that test can
                // claim them.
                e is HttpRequestTimeoutException || e is ConnectTimeoutException || e is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(e)
                e is SendCountExceedException || e is SerializationException -> MppError.UnknownError.toThrowable(e)
                isTimeoutError(e) -> MppError.NetworkTimeout.toThrowable(e)
                e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toThrowable(e)
                else -> MppError.NetworkUnreachable.toThrowable(e)
            }
        }
        val failure = result.exceptionOrNull()
        // The Expect-CT report is sent only when the mapped error is InvalidExpectCT and a report
        // URI is configured.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.expectCtReportUri
            if (reportUri != null) {
                // A failed report is only logged, so the original InvalidExpectCT error is still
                // thrown below.
                runCatching {
                    withContext(AppDispatchers.io) { sendExpectCtReport(reportUri, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed. ${it.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // This returns the response body, or throws the mapped error.
        return result.getOrThrow()
    }
}
