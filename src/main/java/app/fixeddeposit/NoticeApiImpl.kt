/*
 * Fetches notice contents, the notice list and the unread count by POSTing to fixed service paths
 * through one shared retry helper. Each public call supplies only a path and a body block. The
 * helper builds the URL from the config, adds device and app headers, sends the request, validates
 * the response and decodes it into the caller's return type. Timeouts are retried, and a final
 * failure is turned into an MppError before it is thrown, with an expect-CT report sent first when
 * it maps to InvalidExpectCT.
 */
package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import logging.AppLogger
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
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4201Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4202Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4203Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import io.ktor.http.takeFrom

class NoticeApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : NoticeApi {
    /**
     * Only this call sends a body, and the result type String is taken from the declared return
     * type by the reified helper.
     */
    override suspend fun getNoticeContents(req: ROBM4202Req): String =
        requestWithRetry("/v1/notice/get-contents") { setBody(req) }

    /**
     * The empty block leaves the request with headers only and no body.
     */
    override suspend fun getNoticeList(): ROBM4201Res =
        requestWithRetry("/v1/notice/get-list") { }

    override suspend fun getUnreadCount(): ROBM4203Res =
        requestWithRetry("/v1/notice/get-unread-count") { }

    /**
     * Sends the request up to three times while it fails with a timeout,
     * maps failures to [MppError] and reports an invalid expect-CT when needed.
     */
    private suspend inline fun <reified T> requestWithRetry(
        path: String,
        configureBody: HttpRequestBuilder.() -> Unit
    ): T {
        // The URL is computed once and reused by every attempt.
        val url = joinServiceURL(config, StringBuilder(), path)
        val result: Result<T> = runCatching {
            // Counts down 2, 1, 0, so the loop makes at most three attempts, and the retry check 2
            // - remaining gives 0, 1 and 2 for them.
            var remaining = 2
            var lastFailure: Result<T>? = null
            while (-1 < remaining) {
                val attempt = runCatching {
                    // A fresh builder per attempt keeps headers appended in one attempt out of the
                    // next.
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                    with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    builder.url { takeFrom(url) }
                    builder.configureBody()
                    // Marks every attempt after the first one as a retry
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    // Runs before decoding, so a response it rejects becomes this attempt's
                    // failure and follows the same retry and mapping rules.
                    validateResponse(response, config)
                    // OctetByteArray responses are read as raw bytes instead of being deserialized.
                    if (T::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as T
                    } else {
                        response.body<T>()
                    }
                }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                // Only timeouts are retried
                val error = attempt.exceptionOrNull()
                // A non-timeout error leaves the loop at once and skips any remaining attempts.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastFailure = attempt
                remaining--
            }
            // Reached only after three timed-out attempts, so lastFailure is set and the last
            // timeout is rethrown.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // Every failure is rethrown. Already-mapped API exceptions pass through unchanged, while
        // network and decoding errors become MppError failures.
        val mapped: Result<T> = result.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toFailure(error)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toFailure(error)
                else -> if (isTimeoutError(error)) {
                    // Timeouts that are not among the listed types are still classed as
                    // NetworkTimeout. A peer-verification failure becomes InvalidExpectCT, and
                    // anything else becomes NetworkUnreachable.
                    MppError.NetworkTimeout.toFailure(error)
                } else if (error is SSLPeerUnverifiedException) {
                    MppError.InvalidExpectCT.toFailure(error)
                } else {
                    MppError.NetworkUnreachable.toFailure(error)
                }
            }
        }

        val failure = mapped.exceptionOrNull()
        // The report is sent only when the mapped failure is an MppException whose error is
        // InvalidExpectCT and a cached report URI exists.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    // A failed report is only logged, so the caller still receives the original
                    // mapped failure below.
                    withContext(CoroutineScopes.background()) { sendExpectCtReport(reportUri, config) }
                }.exceptionOrNull()?.let { reportError ->
                    val message = "Invalid expect-CT report was failed.${reportError.message}"
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        // Returns the decoded value on success or throws the mapped error.
        return mapped.getOrThrow()
    }
}
