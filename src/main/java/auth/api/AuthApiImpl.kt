package auth.api

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import app.concurrent.CoroutineScopes
import app.fixeddeposit.ExceptionMessages
import app.mpp.report.BinaryBody
import app.mpp.report.RequestCatchingCoroutine
import app.network.HttpClient
import logging.Logger
import plugins.ClientPlugins
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import network.CancellationChecker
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
 * [CancellationChecker.isCancellation] accepts the failure; retried requests
 * carry the `X-MFGAPP-Connection-State: lost` header.
 */
class AuthApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : RgraAuthApi {

    override suspend fun phoneAuth(req: RGRA0009Req?): Unit =
        postWithRetry(
            url = "${config.httpClient.apiKey}/v1/auth/phone-auth",
            body = req,
        )

    override suspend fun sendPhoneNo(req: RGRA0008Req?): Unit =
        postWithRetry(
            url = "${config.httpClient.apiKey}/v1/auth/send-phone-no",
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
                    ClientPlugins.installLogging(this, config)
                    ClientPlugins.installRetry(this, config)
                    ClientPlugins.installTimeouts(this, config)
                    ClientPlugins.installCookies(this, config)
                    ClientPlugins.installContentNegotiation(this, config)
                    ClientPlugins.installDefaultRequest(this, config)
                    ClientPlugins.installUserAgent(this, config)
                    ClientPlugins.installAuth(this, config)
                    ClientPlugins.installErrorHandling(this, config)
                    url { setPath(this, url) }
                    setBody(body)
                    // Only retried attempts send "lost". The first attempt has remaining ==
                    // MAX_RETRY_COUNT, and Ktor's header() adds nothing for a null value.
                    val state = if (remaining < MAX_RETRY_COUNT) "lost" else null
                    header("X-MFGAPP-Connection-State", state)
                    method = HttpMethod.Post
                }
                val response = HttpStatement(builder, client).execute()
                NullableSerializers.checkResponse(response, config)
                if (Unit::class == BinaryBody::class) {
                    BinaryBody(response.readBytes()) as Unit
                } else {
                    response.body<Unit>()
                }
                return
            } catch (t: Throwable) {
                // With MAX_RETRY_COUNT = 2 this allows three attempts in all (remaining 2 → 1 →
                // 0). A failure on the last attempt falls through to mapping.
                if (CancellationChecker.isCancellation(t) && remaining > 0) {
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
     * Runs the expect-CT report for [AppConfig.sessionId], if set; a failure of
     * the report is logged, not thrown.
     */
    private suspend fun reportInvalidExpectCt() {
        // Without a session id no report is sent.
        val sessionId = config.sessionId ?: return
        runCatching {
            withContext(CoroutineScopes.ioScope) {
                RequestCatchingCoroutine(
                    sessionId = sessionId,
                    appConfig = config,
                ).invoke(this)
            }
        }.onFailure { exception ->
            Logger.log("$LogPrefix : ${ExceptionMessages.describe("Invalid expect-CT report was failed.", exception, LogKey)}")
        }
    }

    /**
     * Maps a request failure to the app's error type:
     * - [MppException], [BaseApiException] and [WebViewApiException] pass through.
     * - Timeouts and failures accepted by [CancellationChecker.isCancellation]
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
        // CancellationChecker would accept them.
        e is SendCountExceedException ||
            e is SerializationException -> MppError.UnknownError.toFailure(e)
        // Only reached for failures that are not one of the timeout, retry-limit or serialization
        // types above.
        CancellationChecker.isCancellation(e) -> MppError.NetworkTimeout.toFailure(e)
        // This is the only branch that yields InvalidExpectCT, which triggers the report in
        // postWithRetry.
        e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)
        else -> MppError.NetworkUnreachable.toFailure(e)
    }

    companion object {
        /** Number of retries after the first attempt. */
        private const val MAX_RETRY_COUNT = 2
        private const val LogKey = "message"
        private const val LogPrefix = "HttpClientExt"
    }
}
