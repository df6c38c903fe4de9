package app.fixeddeposit

import app.config.AppConfig
import dispatchers.AppDispatchers
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import api.headers.MfgHttpHeaders
import app.mpp.report.OctetByteArray
import http.sendExpectCtReport
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4118Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.AppLogger
import network.isTimeout

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    override suspend fun callRobm4118(req: ROBM4118Req) {
        val url = config.baseUrl + "/v1/user/upd-trading-status"
        val result = runCatching {
            // One request plus up to two retries while the failure is a timeout.
            var remaining = 2
            var lastResult: Result<Unit>? = null
            while (true) {
                // Reached only after three timed-out attempts; lastResult is always set before
                // remaining drops, so it holds the last timeout.
                if (remaining < 0) {
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                val attemptResult = kotlin.runCatching {
                    val builder = HttpRequestBuilder()
                    MfgHttpHeaders.addCommonHeaders(builder, config, true)
                    MfgHttpHeaders.addRequestHeaders(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    MfgHttpHeaders.addExtraHeaders(builder, config)
                    builder.url { takeFrom(url) }
                    builder.setBody(req)
                    // False on the first attempt, true on both retries (remaining 1 or 0 gives 1
                    // or 2).
                    val isReconnect = 2 - remaining > 0
                    builder.header("X-MFGAPP-Connection-State", if (isReconnect) "lost" else null)
                    builder.method = HttpMethod.Patch
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    val body: Unit = if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body()
                    }
                    body
                }
                if (attemptResult.isSuccess) {
                    break
                }
                val error = attemptResult.exceptionOrNull()
                // Any non-timeout failure leaves the loop at once without a retry and is caught by
                // the outer runCatching.
                if (error != null && !error.isTimeout()) {
                    throw error
                }
                lastResult = attemptResult
                remaining--
            }
        }
        // Throwing inside recoverCatching keeps the result a failure, now holding the mapped
        // exception. The order of the branches matters: the app's own exceptions pass through
        // unchanged, and the explicit timeout types are checked before the general isTimeout test.
        val mapped = result.recoverCatching { cause ->
            throw when {
                cause is MppException || cause is BaseApiException || cause is WebViewApiException -> cause
                cause is HttpRequestTimeoutException || cause is ConnectTimeoutException ||
                    cause is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(cause)
                cause is SendCountExceedException || cause is SerializationException ->
                    MppError.UnknownError.toFailure(cause)
                cause.isTimeout() -> MppError.NetworkTimeout.toFailure(cause)
                // An unverified TLS peer is treated as an Expect-CT failure, which triggers the
                // report below.
                cause is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(cause)
                else -> MppError.NetworkUnreachable.toFailure(cause)
            }
        }
        val failure = mapped.exceptionOrNull()
        // A report is sent only for InvalidExpectCT, and only when config.version is non-null.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val header = config.version
            if (header != null) {
                // A failed report is only logged; the original error is still thrown below.
                runCatching {
                    // The report is sent on the background dispatcher.
                    val response: HttpResponse = withContext(AppDispatchers.background) {
                        sendExpectCtReport(header, config)
                    }
                    response
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.$e"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns normally on success; otherwise throws the mapped exception, even after a report
        // was sent.
        mapped.getOrThrow()
    }
}
