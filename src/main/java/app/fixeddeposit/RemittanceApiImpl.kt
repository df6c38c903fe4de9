/*
 * Sends four remittance requests to the service as POSTs and decodes each reply into its response
 * model. Each public method joins its path onto the configured base URL and hands a body-setting
 * block to executeWithRetry. That helper builds fresh headers for each attempt and retries only
 * timeout failures, for up to three attempts. It turns transport errors into MppError-based
 * exceptions, and it sends an expect-CT report before rethrowing when the server certificate could
 * not be verified.
 */
package app.fixeddeposit

import app.api.errors.MppException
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
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3011Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3011Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3012Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.AppLogger
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import api.headers.MfgHttpHeaders
import app.api.errors.WebViewApiException
import app.api.errors.BaseApiException
import app.config.AppConfig

/**
 * Implements CardApi; config supplies the base URL and the values for every request header.
 */
class RemittanceApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : CardApi {

    override suspend fun updateMyCard(
        request: ROBM3011Req
    ): ROBM3011Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/remittance/upd-mycard")
        return executeWithRetry(url) {
            setBody(request)
        }
    }

    override suspend fun updateRemittance(
        request: ROBM3008Req
    ): ROBM3008Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/remittance/upd-remittance")
        return executeWithRetry(url) {
            setBody(request)
        }
    }

    override suspend fun addOneTapRemittance(
        request: ROBM3013Req
    ): ROBM3013Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/remittance/add-onetap-remittance")
        return executeWithRetry(url) {
            setBody(request)
        }
    }

    override suspend fun getHistoryRegistrationList(): ROBM3012Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/remittance/get-history-registration-list")
        // Passes an empty block, so this request still goes out as a POST but with no body set.
        return executeWithRetry(url) {}
    }

    /**
     * Inline and reified so the type can be compared with OctetByteArray and decoded with
     * body<T>() at run time; the block runs once per attempt on a new builder.
     */
    private suspend inline fun <reified T> executeWithRetry(
        url: String,
        crossinline block: HttpRequestBuilder.() -> Unit
    ): T {
        val result = runCatching {
            // Up to three attempts; only timeouts are retried
            var count = 2
            var lastResult: Result<T>? = null
            // The count goes 2, 1, 0 and stops at -1, giving three attempts; 2 - count is then 0,
            // 1, 2, so only the second and third attempts carry the lost state.
            while (-1 < count) {
                val attempt = runCatching {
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
                    // The caller's block runs after the common headers and URL, so it can add to
                    // them, but the connection state and the method are set after it.
                    builder.block()
                    // Marks every attempt after the first one as a retry
                    builder.header("X-MFGAPP-Connection-State", if (2 - count > 0) "lost" else null)
                    // Set after the block, so every call is a POST whatever the block does.
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    // Runs before the body is read or decoded.
                    validateResponse(response, config)
                    // OctetByteArray results are built from the raw bytes instead of going through
                    // the content decoder.
                    if (T::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as T
                    } else {
                        response.body<T>()
                    }
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val e = attempt.exceptionOrNull()
                // Any failure that isTimeoutError does not match leaves the loop at once and is
                // not retried.
                if (e != null && !isTimeoutError(e)) throw e
                lastResult = attempt
                count--
            }
            // Reached only after three timed-out attempts, so lastResult holds the third attempt's
            // failure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            // Converts transport failures into MppError based exceptions
            throw when (e) {
                is MppException, is BaseApiException, is WebViewApiException -> e
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(e)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(e)
                else -> if (isTimeoutError(e)) {
                    // Other exception types still count as timeouts when isTimeoutError(Timeouts)
                    // matches them.
                    MppError.NetworkTimeout.toThrowable(e)
                } else if (e is SSLPeerUnverifiedException) {
                    // An unverified peer certificate maps to InvalidExpectCT, the error the report
                    // check below looks for.
                    MppError.InvalidExpectCT.toThrowable(e)
                } else {
                    MppError.NetworkUnreachable.toThrowable(e)
                }
            }
        }

        // Sends an expect-CT report when the server certificate could not be verified
        val failure = result.exceptionOrNull()
        // Only an MppException carrying InvalidExpectCT reaches the report step, and without a
        // cached report URI nothing is sent.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                // A failed report is logged and dropped, so the caller still receives the original
                // failure.
                runCatching {
                    withContext(CoroutineScopes.background()) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed. $it"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Because every branch of the mapping throws, result stays a failure unless one attempt
        // succeeded.
        return result.getOrThrow()
    }
}
