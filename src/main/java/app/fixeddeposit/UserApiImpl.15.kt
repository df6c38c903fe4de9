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
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.isTimeoutError
import app.util.putIfNotNull
import api.headers.MfgHttpHeaders
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4115Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

internal class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    // Fetches the transaction limit (ROBM4115): builds the request with headers,
    // sends it, retries on timeouts, maps errors to MppError and reports invalid
    // expect-CT failures.
    override suspend fun rOBM4115(): ROBM4115Res {
        val url = HttpUrlJoiner.join(
            config,
            RequestBuilderUtil.newUrlBuilder(null),
            "/v1/user/get-trans-limit"
        )
        var lastException: Throwable? = null
        // Up to three attempts (i = 0, 1, 2); the loop ends early on any failure that is not a
        // timeout.
        for (i in 0..2) {
            val result = runCatching {
                val request = HttpRequestBuilder()
                MfgHttpHeaders.prepare(request, config, true)
                MfgHttpHeaders.setOsName(request, config)
                request.putIfNotNull("X-MFGAPP-OS-Name", config.osName())
                request.putIfNotNull("X-MFGAPP-OS-Version", config.osVersion())
                request.putIfNotNull("X-MFGAPP-App-Name", config.appName())
                request.putIfNotNull("X-MFGAPP-App-Version", config.appVersion())
                request.putIfNotNull("X-MFGAPP-Bank-Code", config.bankCode())
                MfgHttpHeaders.setAcceptLanguage(request, config)
                request.url { takeFrom(url) }
                // Only retries carry the "lost" connection state; the first attempt omits the
                // header because putIfNotNull skips null.
                val connState = if (i > 0) "lost" else null
                request.putIfNotNull("X-MFGAPP-Connection-State", connState)
                request.method = HttpMethod.Get
                val httpStatement = HttpStatement(request, client)
                val response = httpStatement.execute()
                validateResponse(response, config)
                // Raw bytes are read only when the response type is OctetByteArray; otherwise the
                // body is deserialized.
                if (ROBM4115Res::class == OctetByteArray::class) {
                    OctetByteArray(response.readBytes()) as ROBM4115Res
                } else {
                    response.body<ROBM4115Res>()
                }
            }
            // This return is non-local: it leaves rOBM4115 with the first successful response and
            // stops retrying.
            result.onSuccess { response ->
                return response
            }
            // Never null here, since a success has already returned.
            val e = result.exceptionOrNull()
            lastException = e
            // only timeouts are retried
            if (e != null && !isTimeoutError(e)) break
        }

        // mapping error
        val cause = requireNotNull(lastException)
        // lastException is set on every failed pass, so it is non-null here. Order matters: the
        // app's own exceptions pass through unchanged, and the known timeout types are checked
        // before the generic isTimeoutError fallback.
        val error: Throwable = when (cause) {
            is MppException,
            is BaseApiException,
            is WebViewApiException -> cause
            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(cause)
            is SendCountExceedException,
            is SerializationException -> MppError.UnknownError.toFailure(cause)
            else -> when {
                isTimeoutError(cause) -> MppError.NetworkTimeout.toFailure(cause)
                // A peer that fails certificate verification is treated as an expect-CT failure
                // and triggers the report below.
                cause is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(cause)
                else -> MppError.NetworkUnreachable.toFailure(cause)
            }
        }

        // expect CT
        if ((error as? MppException)?.mppError == MppError.InvalidExpectCT) {
            // The report is sent only when a report URL is configured. A failed send is logged and
            // swallowed, so the mapped error is still thrown.
            config.expectCtReportUrl()?.let { baseUrl ->
                runCatching {
                    withContext(CoroutineScopes.ioScope()) {
                        sendExpectCtReport(baseUrl, config)
                    }
                }.onFailure { e ->
                    val message = LogMessages.withCause("Invalid expect-CT report was failed.", e, "message")
                    Logger.log("HttpClientExt : $message")
                }
            }
        }

        throw error
    }
}
