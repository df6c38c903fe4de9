package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.isTimeoutError
import api.headers.MfgHttpHeaders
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
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : UserApi {

    /**
     * Posts the request with the app's identifying headers and returns the parsed response,
     * rethrowing any failure after it is mapped below.
     */
    override suspend fun rOBM4103(req: ROBM4103Req): ROBM4103Res {
        val url = UrlBuilder.buildUrl(config, createStringBuilder(), "/v1/user/get-trans-settings-status")
        // Retries only while the failure counts as a timeout; any other failure ends the loop.
        var result: Result<ROBM4103Res> = runCatching {
            var lastResult: Result<ROBM4103Res>? = null
            var remaining = 2
            // With remaining starting at 2, the loop makes at most three attempts (remaining 2, 1
            // and 0) before giving up.
            while (-1 < remaining) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    MfgHttpHeaders.addDeviceId(builder, config, true)
                    MfgHttpHeaders.setDeviceModel(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.getVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    MfgHttpHeaders.setAcceptLanguage(builder, config)
                    builder.url { takeFrom(url) }
                    builder.setBody(req)
                    // Marks every attempt after the first one as a retry after a lost connection.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // An octet response type is returned as the raw body bytes, and every other
                    // type is deserialized from the body.
                    if (ROBM4103Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4103Res
                    } else {
                        response.body<ROBM4103Res>()
                    }
                }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                // A failure that is not a timeout skips the remaining attempts and goes straight
                // to mapping.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastResult = attempt
                remaining--
            }
            // Reached only after every attempt timed out, so lastResult holds the last timeout,
            // which is rethrown here and mapped below.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        val failure = result.exceptionOrNull()
        if (failure != null) {
            result = runCatching {
                // Exceptions that already have the app's API types pass through unchanged, the
                // library timeout types become NetworkTimeout, and send-count or serialization
                // errors become UnknownError.
                throw when (failure) {
                    is MppException,
                    is BaseApiException,
                    is WebViewApiException -> failure

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException,
                    is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(failure)

                    is SendCountExceedException,
                    is SerializationException -> MppError.UnknownError.toFailure(failure)

                    else ->
                        if (!isTimeoutError(failure)) {
                            // A peer that fails certificate verification is treated as an
                            // Expect-CT violation, and any other non-timeout failure counts as the
                            // network being unreachable.
                            if (failure is SSLPeerUnverifiedException) {
                                MppError.InvalidExpectCT.toFailure(failure)
                            } else {
                                MppError.NetworkUnreachable.toFailure(failure)
                            }
                        } else {
                            MppError.NetworkTimeout.toFailure(failure)
                        }
                }
            }
        }

        val mappedFailure = result.exceptionOrNull()
        if (mappedFailure != null) {
            // An Expect-CT violation is reported to the configured endpoint before the failure is rethrown.
            if ((mappedFailure as? MppException)?.error == MppError.InvalidExpectCT) {
                val reportUrl = config.expectCtReportUrl
                if (reportUrl != null) {
                    // A failed report is only logged, so the mapped request failure is still the
                    // one thrown at the end.
                    runCatching {
                        withContext(CoroutineScopes.io) {
                            sendExpectCtReport(reportUrl, config)
                        }
                    }.exceptionOrNull()?.let { reportFailure ->
                        val message = LogFormatter.format("Invalid expect-CT report was failed.", reportFailure, "message")
                        Logger.i("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        return result.getOrThrow()
    }
}
