package app.fixeddeposit

import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

import javax.net.ssl.SSLPeerUnverifiedException

import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.AppLogger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.CancellationChecker
import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import jp.co.qualatro.rgra.feature.jalmera.HttpStatusChecker
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0101Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import ui.util.ThemeUtils

class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : OrdinaryDepositApi {

    override suspend fun rOBM0101(): ROBM0101Res {
        val url = UrlJoiner.join(config, StringBuilder(), "/v1/ordinary-deposit/get-balance")
        // Allows three attempts in all: with 2, 1 and 0 left; at -1 the loop stops.
        var retriesLeft = 2
        var lastResult: Result<ROBM0101Res>? = null
        var result: Result<ROBM0101Res>
        while(true) {
            // Reached only after at least one failed attempt, so lastResult holds an error and
            // requireNotNull does not fire.
            if (retriesLeft < 0) {
                // No attempts left: fail with the error of the last attempt
                result = runCatching { throw requireNotNull(lastResult?.exceptionOrNull()) }
                break
            }
            result = runCatching {
                val requestBuilder = HttpRequestBuilder().apply {
                    MfgHttpHeaders.prepareHeaders(this, config, true)
                    MfgHttpHeaders.setDeviceModel(this, config)
                    ThemeUtils.putIfNotNull(this, "X-MFGAPP-OS-Name", config.deviceId)
                    ThemeUtils.putIfNotNull(this, "X-MFGAPP-OS-Version", config.token)
                    ThemeUtils.putIfNotNull(this, "X-MFGAPP-App-Name", config.language)
                    ThemeUtils.putIfNotNull(this, "X-MFGAPP-App-Version", config.sessionId)
                    ThemeUtils.putIfNotNull(this, "X-MFGAPP-Bank-Code", config.region)
                    MfgHttpHeaders.addDeviceId(this, config)
                    this.url { takeFrom(url) }
                    // Sent on every attempt after the first (retriesLeft of 1 or 0); the first
                    // attempt omits the header.
                    ThemeUtils.putIfNotNull(
                        this,
                        "X-MFGAPP-Connection-State",
                        if (retriesLeft < 2) "lost" else null
                    )
                    method = HttpMethod.Post
                }
                val res = HttpStatement(requestBuilder, client).execute()
                HttpStatusChecker.check(res, config)
                // OctetByteArray responses are wrapped from the raw bytes instead of being
                // deserialized from the body.
                if ((ROBM0101Res::class as KClass<*>) == OctetByteArray::class) {
                    OctetByteArray(res.readBytes()) as ROBM0101Res
                } else {
                    res.body()
                }
            }
            // A successful attempt ends the loop at once.
            val error = result.exceptionOrNull() ?: break
            // Only errors accepted by the checker are retried
            if (!CancellationChecker.isCancellation(error)) break
            lastResult = result
            retriesLeft--
        }

        val t = result.exceptionOrNull()
        if (t != null) {
            result = runCatching {
                // Exceptions already of the app's own types pass through unchanged; all others are
                // mapped to an MppError failure.
                val failure = t as? MppException
                    ?: t as? BaseApiException
                    ?: t as? WebViewApiException
                    ?: when (t) {
                        is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> 
                            MppError.NetworkTimeout.toFailure(t)
                        is SendCountExceedException -> 
                            MppError.UnknownError.toFailure(t)
                        is SerializationException -> 
                            MppError.UnknownError.toFailure(t)
                        else -> when {
                            // A cancellation-type error reaches here only after all attempts fail,
                            // and is reported as a timeout.
                            CancellationChecker.isCancellation(t) -> 
                                MppError.NetworkTimeout.toFailure(t)
                            else -> when (t) {
                                is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(t)
                                else -> MppError.NetworkUnreachable.toFailure(t)
                            }
                        }
                    }
                throw failure
            }
        }

        val mappedError = result.exceptionOrNull()
        // An Expect-CT report goes out only when the failure came from SSLPeerUnverifiedException.
        if ((mappedError as? MppException)?.getError() == MppError.InvalidExpectCT) {
            val reportUrl = config.expectCtReportUrl
            if (reportUrl != null) {
                runCatching {
                    // A failed report is only logged, so the caller still receives the original
                    // mapped error.
                    withContext(CoroutineScopes.ioScope) { sendExpectCtReport(reportUrl, config) }
                }.exceptionOrNull()?.let { e ->
                    val message = "Invalid expect-CT report was failed. ${e.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns the parsed response, or throws the mapped failure.
        return result.getOrThrow()
    }
}
