package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.network.isTimeoutError
import app.util.putIfNotNull
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.checkResponseStatusValue
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0112Req
import jp.co.qualatro.rgra.mpp.api.infrastructure.ExpectCtReporter
import jp.co.qualatro.rgra.mpp.api.infrastructure.OctetByteArray
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

// PDF statement download: builds the request headers and body, reads the response bytes,
// retries timed-out attempts and maps errors to MppError.
class OrdinaryDepositApiImpl(private val client: HttpClient, private val config: AppConfig) : OrdinaryDepositApi {

    override suspend fun rOBM0112(req: ROBM0112Req): OctetByteArray {
        val urlString = buildUrl(config, StringBuilder(), "/v1/ordinary-deposit/download-pdf-statement")
        val result: Result<OctetByteArray> = runCatching<OctetByteArray> {
            // Up to two retries; only timeout errors are retried.
            var retryCount = 2
            var lastFailure: Result<OctetByteArray>? = null
            // retryCount goes 2, 1, 0, so there are at most three requests in total.
            while (retryCount >= 0) {
                val attempt = runCatching {
                    val response = client.request {
                        MfgHttpHeaders.setDeviceModel(this, config, true)
                        MfgHttpHeaders.setCommonHeaders(this, config)
                        putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                        putIfNotNull("X-MFGAPP-OS-Version", config.token)
                        putIfNotNull("X-MFGAPP-App-Name", config.language)
                        putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                        putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                        MfgHttpHeaders.setAcceptLanguage(this, config)
                        url { takeFrom(urlString) }
                        setBody(req)
                        // Retried attempts report the connection as lost.
                        putIfNotNull("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                        method = HttpMethod.Post
                    }
                    // The status check runs inside the attempt, so its failures follow the same
                    // retry rule as transport errors.
                    response.checkResponseStatusValue(config)
                    if (OctetByteArray::class != OctetByteArray::class) {
                        response.body<OctetByteArray>()
                    } else {
                        OctetByteArray(response.readBytes())
                    }
                }
                // Returns from the outer runCatching, leaving the loop with the response bytes.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val cause = attempt.exceptionOrNull()
                // Any error that isTimeoutError rejects ends the loop at once and goes straight to
                // the mapping below, with no further attempt.
                if (cause != null && !isTimeoutError(cause)) throw cause
                lastFailure = attempt
                retryCount--
            }
            // After three timed-out attempts the last timeout is rethrown; lastFailure is never
            // null here because the loop runs at least once.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { cause ->
            throw when (cause) {
                is MppException, is BaseApiException, is WebViewApiException -> cause
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toFailure(cause)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toFailure(cause)
                else -> if (isTimeoutError(cause)) {
                    MppError.NetworkTimeout.toFailure(cause)
                } else if (cause is SSLPeerUnverifiedException) {
                    // This branch is reached only when isTimeoutError rejects the cause. Its error
                    // is the one that triggers the Expect-CT report below.
                    MppError.InvalidExpectCT.toFailure(cause)
                } else {
                    MppError.NetworkUnreachable.toFailure(cause)
                }
            }
        }
        // An invalid Expect-CT failure is reported to the configured endpoint before the error is rethrown.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // Without a configured host, no report is sent.
            val reportUri = config.host
            if (reportUri != null) {
                // A failed report is only logged, so the mapped request error is still what the
                // caller receives.
                runCatching {
                    withContext(CoroutineScopes.ioDispatcher) {
                        ExpectCtReporter.report(reportUri, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed." + e.message
                    Logger.debug("HttpClientExt" + " : " + message)
                }
            }
        }
        // Returns the bytes, or throws the exception produced by the mapping above.
        return result.getOrThrow()
    }

}
