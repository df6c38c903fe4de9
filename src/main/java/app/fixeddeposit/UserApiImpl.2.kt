package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.isTimeoutError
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
import jp.co.qualatro.rgra.feature.jalmera.verifyResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4111Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : UserApi {

    override suspend fun rOBM4111(
        req: ROBM4111Req,
    ) {
        val requestUrl = "${config.baseUrl}/v1/user/upd-mail-address"

        val result: Result<Unit> = runCatching {
            var lastFailure: Result<Unit>? = null
            // The loop runs while remaining is 2, 1 and 0, so there are at most three attempts:
            // the first call plus two retries.
            var remaining = 2

            // Only timeout-like failures are retried; any other failure is rethrown at once.
            while (-1 < remaining) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        builder.setSessionHeaders(config, true)
                        builder.setDeviceHeaders(config)
                    }
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    with(MfgHttpHeaders) {
                        builder.setAcceptHeaders(config)
                    }
                    builder.url { takeFrom(requestUrl) }
                    builder.setBody(req)
                    // Retried attempts tell the server that the previous connection was lost.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post

                    val response = HttpStatement(builder, client).execute()
                    verifyResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) return@runCatching
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = attempt
                remaining--
            }
            // Reaching this line means every attempt failed with a timeout-like error and was
            // stored, so lastFailure is never null here.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // Order matters here. API exceptions pass through unchanged, and known timeout types are
        // caught before the generic timeout check. A peer-verification failure maps to
        // InvalidExpectCT only if isTimeoutError did not already claim it.
        val mapped = result.recoverCatching { error ->
            throw when {
                error is MppException || error is BaseApiException || error is WebViewApiException -> error
                error is HttpRequestTimeoutException || error is ConnectTimeoutException ||
                    error is SocketTimeoutException -> MppError.NetworkTimeout.toException(error)
                error is SendCountExceedException || error is SerializationException ->
                    MppError.UnknownError.toException(error)
                isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)
                error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                else -> MppError.NetworkUnreachable.toException(error)
            }
        }

        val error = mapped.exceptionOrNull()
        if (error != null) {
            // A report is sent only for InvalidExpectCT and only when a report URL is configured.
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                config.expectCtReportUrl?.also {
                    // Any failure while sending the report is logged and swallowed, so the caller
                    // still gets the mapped error.
                    runCatching {
                        withContext(CoroutineScopes.ioDispatcher) {
                            sendExpectCtReport(it, config)
                        }
                    }.onFailure { reportError ->
                        Logger.debug("HttpClientExt : Invalid expect-CT report was failed.$reportError")
                    }
                }
            }
        }
        // Rethrows the mapped error, or returns normally on success.
        mapped.getOrThrow()
    }

}
