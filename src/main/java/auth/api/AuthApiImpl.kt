package auth.api

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.HttpClient
import logging.Logger
import api.headers.MfgHttpHeaders
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import app.network.isTimeoutError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Ktor implementation of [RgraAuthApi].
 *
 * Each request is retried up to [MAX_RETRY_COUNT] times while
 * [isTimeoutError] accepts the failure; retried requests
 * carry the `X-MFGAPP-Connection-State: lost` header.
 */
class AuthApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : RgraAuthApi {

    override suspend fun confirmPhoneAuth(req: RGRA0009Req?): Unit =
        postWithRetry(
            url = "/${config.httpClient.exPath}/v1/auth/phone-auth",
            body = req,
        )

    override suspend fun sendPhoneAuth(req: RGRA0008Req?): Unit =
        postWithRetry(
            url = "/${config.httpClient.exPath}/v1/auth/send-phone-no",
            body = req,
        )

    /**
     * Builds a fresh request on every attempt, so each retry's header reflects the current
     * remaining count.
     */
    private suspend inline fun <reified T> postWithRetry(url: String, body: T) {
        var remaining = MAX_RETRY_COUNT
        while (true) {
            try {
                val builder = HttpRequestBuilder().apply {
                    with(MfgHttpHeaders) { addRgraHeaders(config) }
                    url { setPath(url) }
                    setBody(body)
                    // Only retried attempts send "lost". The first attempt has remaining ==
                    // MAX_RETRY_COUNT, and Ktor's header() adds nothing for a null value.
                    val state = if (remaining < MAX_RETRY_COUNT) "lost" else null
                    header("X-MFGAPP-Connection-State", state)
                    method = HttpMethod.Post
                }
                val response = HttpStatement(builder, client).execute()
                validateResponse(response, config)
                if (Unit::class == OctetByteArray::class) {
                    OctetByteArray(response.readBytes()) as Unit
                } else {
                    response.body<Unit>()
                }
                return
            } catch (t: Throwable) {
                // With MAX_RETRY_COUNT = 2 this allows three attempts in all (remaining 2 → 1 →
                // 0). A failure on the last attempt falls through to mapping.
                if (isTimeoutError(t) && remaining > 0) {
                    remaining--
                    continue
                }
                val mapped = mapError(t)
                // The report runs before the error is thrown. Its own failure is only logged, so
                // the caller always receives the mapped error.
                if ((mapped as? MppException)?.error == MppError.InvalidExpectCT) {
                    reportInvalidExpectCt()
                }
                throw mapped
            }
        }
    }

    /**
     * Sends the expect-CT report to the stored report URI, if set; a failure of
     * the report is logged, not thrown.
     */
    private suspend fun reportInvalidExpectCt() {
        // Without a report URI no report is sent.
        val reportUri = config.getCachedValue() ?: return
        runCatching {
            withContext(CoroutineScopes.ioScope) {
                sendExpectCtReport(reportUri, config)
            }
        }.onFailure { exception ->
            Logger.log("$LogPrefix : Invalid expect-CT report was failed. ${exception.message}")
        }
    }

    /**
     * Maps a request failure to the app's error type:
     * - [MppException], [BaseApiException] and [WebViewApiException] pass through.
     * - Timeouts and failures accepted by [isTimeoutError]
     *   become `NetworkTimeout`.
     * - Retry-limit and serialization failures become `UnknownError`.
     * - An unverified TLS peer becomes `InvalidExpectCT`.
     * - Anything else becomes `NetworkUnreachable`.
     */
    private fun mapError(e: Throwable): Throwable = when {
        // Already-mapped errors are returned unchanged rather than wrapped again.
        e is MppException || e is BaseApiException || e is WebViewApiException -> e
        e is HttpRequestTimeoutException ||
            e is ConnectTimeoutException ||
            e is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(e)
        // These are checked before the cancellation test, so they stay UnknownError even when
        // isTimeoutError would accept them.
        e is SendCountExceedException ||
            e is SerializationException -> MppError.UnknownError.toFailure(e)
        // Only reached for failures that are not one of the timeout, retry-limit or serialization
        // types above.
        isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)
        // This is the only branch that yields InvalidExpectCT, which triggers the report in
        // postWithRetry.
        e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)
        else -> MppError.NetworkUnreachable.toFailure(e)
    }

    companion object {
        /** Number of retries after the first attempt. */
        private const val MAX_RETRY_COUNT = 2
        private const val LogPrefix = "HttpClientExt"
    }
}
