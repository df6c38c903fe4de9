/*
 * Runs one POST through Ktor in a bounded retry loop, then maps any failure through
 * mapMobileApiError. When the mapped error is InvalidExpectCT, it sends an Expect-CT report before
 * rethrowing. The caller's reified T fixes how the body is decoded.
 */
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
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger

/**
 * Sends one call of the mobile API as the other API classes do: the common headers, up to three
 * attempts on a timeout (retries marked "lost"), transport failures mapped to MppError and an
 * Expect-CT report on an unverified certificate. Used by the API classes that were missing
 * (auth, fixed deposit, menu).
 */
internal suspend inline fun <reified T : Any> HttpClient.sendMobileApi(
    config: AppConfig,
    path: String,
    crossinline setRequestBody: HttpRequestBuilder.() -> Unit = {},
): T {
    val requestUrl = joinServiceURL(config, StringBuilder(), path)
    val result: Result<T> = runCatching retry@{
        var remaining = 2
        var lastFailure: Throwable? = null
        while (remaining > -1) {
            val attempt = runCatching {
                // A fresh builder per attempt, so headers and body are set anew each time.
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
                    // Runs after the URL is set and before the connection-state header and method,
                    // so any method it sets is overwritten by POST.
                    setRequestBody()
                    // Retried attempts tell the server that the connection was lost.
                    putIfNotNull("X-MFGAPP-Connection-State", if (remaining < 2) "lost" else null)
                    method = HttpMethod.Post
                }
                val response = HttpStatement(builder, this).execute()
                validateResponse(response, config)
                response.body<T>()
            }
            if (attempt.isSuccess) return@retry attempt.getOrThrow()
            val error = attempt.exceptionOrNull()!!
            // Only timeouts retry. Example: timeout, timeout, success returns the third reply,
            // sent with the "lost" header on attempts two and three; three timeouts throw the
            // third error.
            if (!isTimeoutError(error)) throw error
            lastFailure = error
            remaining--
        }
        throw requireNotNull(lastFailure)
    }
    // Throwing inside recoverCatching turns a failure into a failed Result holding the mapped
    // error; a success passes through unchanged.
    val outcome = result.recoverCatching { throw mapMobileApiError(it) }
    if ((outcome.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
        // No report is sent when getCachedValue returns null; otherwise its value is passed to
        // sendExpectCtReport.
        config.getCachedValue()?.let { reportUrl ->
            runCatching {
                // The caller waits for the report on CoroutineScopes.io(); a failed report is only
                // logged and never replaces the original error.
                withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUrl, config) }
            }.onFailure { Logger.debug("HttpClientExt : Invalid expect-CT report was failed. ${it.message}") }
        }
    }
    return outcome.getOrThrow()
}

/**
 * The API's own exception types pass through untouched; the rest are matched in order, and
 * anything unmatched becomes NetworkUnreachable.
 */
internal fun mapMobileApiError(e: Throwable): Throwable = when {
    e is MppException || e is BaseApiException || e is WebViewApiException -> e
    e is HttpRequestTimeoutException || e is ConnectTimeoutException || e is SocketTimeoutException ->
        MppError.NetworkTimeout.toFailure(e)
    // A send-count or decoding failure is classed as UnknownError, not as a network problem.
    e is SendCountExceedException || e is SerializationException -> MppError.UnknownError.toFailure(e)
    isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)
    // Tested after the timeout checks; this is the case sendMobileApi looks for before sending the
    // Expect-CT report.
    e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)
    else -> MppError.NetworkUnreachable.toFailure(e)
}
