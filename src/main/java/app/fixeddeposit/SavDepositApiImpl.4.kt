package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.ExpectCtReporter
import app.mpp.report.OctetByteArray
import app.util.CancellationChecker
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
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

class SavDepositApiImpl(private val client: HttpClient, private val config: AppConfig) : CardSettingsApi {
    // Updates the savings deposit condition; timeouts are retried up to two more times.
    override suspend fun rOBM0605(req: ROBM0605Req): ROBM0605Res {
        val baseUrl = UrlBuilder.build(config, StringBuilder(), "/v1/sav-deposit/upd-condition")
        // Three attempts at most: the loop runs with retryLeft 2, 1 and 0.
        var retryLeft = 2
        var lastException: Throwable? = null
        try {
            while (retryLeft >= 0) {
                try {
                    return sendRobm0605(req, baseUrl, retryLeft)
                } catch (t: Throwable) {
                    // Only timeouts are retried; any other failure leaves the loop at once and
                    // goes to the mapping below.
                    if (!CancellationChecker.isTimeout(t)) throw t
                    lastException = t
                    retryLeft--
                }
            }
            // Reached only after all three attempts timed out, so lastException is always set
            // here.
            throw requireNotNull(lastException)
        } catch (t: Throwable) {
            // Failures that are already API exceptions pass through unchanged; everything else
            // becomes an MppError.
            val mapped = mapFailure(t)
            // The report is sent before rethrowing; its own failures are logged, never thrown.
            if (mapped is MppException && mapped.error == MppError.InvalidExpectCT) {
                reportInvalidExpectCt(config.version)
            }
            throw mapped
        }
    }

    private suspend fun sendRobm0605(req: ROBM0605Req, url: String, retryLeft: Int): ROBM0605Res {
        val requestBuilder = HttpRequestBuilder()
        MfgHttpHeaders.addDeviceId(requestBuilder, config, true)
        MfgHttpHeaders.setDeviceModel(requestBuilder, config)
        requestBuilder.header("X-MFGAPP-OS-Name", config.deviceId)
        requestBuilder.header("X-MFGAPP-OS-Version", config.token)
        requestBuilder.header("X-MFGAPP-App-Name", config.language)
        requestBuilder.header("X-MFGAPP-App-Version", config.sessionId)
        requestBuilder.header("X-MFGAPP-Bank-Code", config.region)
        MfgHttpHeaders.setAcceptLanguage(requestBuilder, config)
        requestBuilder.url { takeFrom(url) }
        requestBuilder.setBody(req)
        // Marks requests that are retries after a lost connection
        val retryValue = if (2 - retryLeft > 0) "lost" else null
        // First attempt: 2 - 2 = 0, so the value is null and Ktor adds no header; the second and
        // third attempts send "lost".
        requestBuilder.header("X-MFGAPP-Connection-State", retryValue)
        requestBuilder.method = HttpMethod.Post
        val response = HttpStatement(requestBuilder, client).execute()
        NullableSerializers.validate(response, config)
        return if (ROBM0605Res::class == OctetByteArray::class) {
            OctetByteArray(response.readBytes()) as ROBM0605Res
        } else response.body<ROBM0605Res>()
    }

    private suspend fun reportInvalidExpectCt(version: String?) {
        // Without an app version no report is sent.
        if (version == null) return
        try {
            withContext(CoroutineScopes.ioScope) { ExpectCtReporter.report(version, config) }
        } catch (t: Throwable) {
            val message = ExceptionMessages.compose("Invalid expect-CT report was failed.", t, "message")
            Logger.DepositLogger.log("HttpClientExt : $message")
        }
    }

    /**
     * Order matters: known exception types are matched first, and the generic timeout check only
     * covers what they miss.
     */
    private fun mapFailure(e: Throwable) = when (e) {
        is MppException, is BaseApiException, is WebViewApiException -> e
        is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.f(e)
        is SendCountExceedException, is SerializationException -> MppError.UnknownError.f(e)
        else -> when {
            CancellationChecker.isTimeout(e) -> MppError.NetworkTimeout.f(e)
            // A peer-verification failure becomes InvalidExpectCT, which triggers the report
            // above.
            e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.f(e)
            else -> MppError.NetworkUnreachable.f(e)
        }
    }
}
