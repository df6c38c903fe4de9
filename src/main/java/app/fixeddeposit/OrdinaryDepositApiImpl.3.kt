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
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import logging.AppLogger
import app.mpp.report.reportExpectCt
import app.network.isTimeout
import api.headers.MfgHttpHeaders
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0104Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

// Ordinary deposit API client. rOBM0104 updates the memo: it sends the request,
// retries timeouts, maps failures to domain errors and reports invalid expect-CT results.
@Suppress("TooGenericExceptionCaught", "TooGenericExceptionThrown")
class OrdinaryDepositApiImpl internal constructor(
    private val client: HttpClient,
    private val config: AppConfig,
) : OrdinaryDepositApi {

    override suspend fun rOBM0104(request: ROBM0104Req) {
        val url = "${config.baseUrl}/v1/ordinary-deposit/upd-memo"
        // remaining counts down from 2 to 0 while the loop runs on remaining > -1, so there are at
        // most three attempts: the first plus two retries.
        val maxRetries = 2

        // The labelled runCatching lets a success leave the whole retry loop through return@retry.
        // It also lets any thrown failure reach the mapping in recoverCatching.
        val result = runCatching retry@{
            var lastResult: Result<Unit>? = null
            var remaining = maxRetries
            // Only timeouts are retried; any other failure ends the loop at once.
            while (remaining > -1) {
                val attempt = runCatching {
                    val response = HttpRequestBuilder().apply {
                        MfgHttpHeaders.prepareHeaders(this, config, true)
                        MfgHttpHeaders.setAcceptLanguage(this, config)
                        header("X-MFGAPP-OS-Name", config.osName)
                        header("X-MFGAPP-OS-Version", config.osVersion)
                        header("X-MFGAPP-App-Name", config.appName)
                        header("X-MFGAPP-App-Version", config.appVersion)
                        header("X-MFGAPP-Bank-Code", config.bankCode)
                        MfgHttpHeaders.setBankCode(this, config)
                        url { takeFrom(url) }

                        setBody(request)

                        // Retried attempts are marked with the "lost" connection state.
                        val connectionState = if (maxRetries - remaining > 0) "lost" else null
                        header("X-MFGAPP-Connection-State", connectionState)
                        method = HttpMethod.Put
                    }.let { HttpStatement(it, client) }.execute()
                    // The response is validated before the body is read, so a rejected response
                    // fails this attempt and the body is never decoded.
                    validateResponse(response, config)
                    response.body<Unit>()
                }
                if (attempt.isSuccess) return@retry
                val exception = attempt.exceptionOrNull()
                // A non-timeout failure is rethrown at once, so it is never retried.
                if (exception != null && !exception.isTimeout()) throw exception
                lastResult = attempt
                remaining--
            }
            // Every failed pass sets lastResult before the loop can end, so after three timeouts
            // this rethrows the last timeout.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { originalThrowable ->
            throw when (originalThrowable) {
                is MppException,
                is BaseApiException,
                is WebViewApiException,
                -> originalThrowable
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException,
                -> MppError.NetworkTimeout.toException(originalThrowable)
                is SendCountExceedException,
                is SerializationException,
                -> MppError.UnknownError.toException(originalThrowable)
                else -> when {
                    // This catches timeouts that the listed exception types miss, so they still
                    // become NetworkTimeout rather than NetworkUnreachable.
                    originalThrowable.isTimeout() -> MppError.NetworkTimeout.toException(originalThrowable)
                    originalThrowable is SSLPeerUnverifiedException ->
                        MppError.InvalidExpectCT.toException(originalThrowable)
                    else -> MppError.NetworkUnreachable.toException(originalThrowable)
                }
            }
        }

        // Only an SSLPeerUnverifiedException is mapped to InvalidExpectCT, so the report is sent
        // only for that failure.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.expectCtReportUri
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io) {
                        reportExpectCt(reportUri, config)
                    }
                }.onFailure {
                    // A failed report is only logged; the mapped error from the call is still
                    // thrown below.
                    val message = "Invalid expect-CT report was failed. ${it.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        result.getOrThrow()
    }
}
