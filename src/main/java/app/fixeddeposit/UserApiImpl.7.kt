package app.fixeddeposit

import dispatch.AppDispatchers
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import infrastructure.BinaryBody
import infrastructure.reportInvalidExpectCt
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4107Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.AppLogger
import network.isTimeoutError
import requests.RequestCustomizer
import app.config.AppConfig

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    override suspend fun rOBM4107(): ROBM4107Res {
        val url = "${config.baseUrl}/v1/user/get-user-info"
        val result: Result<ROBM4107Res> = runCatching {
            // Up to three attempts; only timeout-like failures are retried.
            var retriesLeft = 2
            var lastResult: Result<ROBM4107Res>? = null
            // Runs while retriesLeft is 2, 1 and 0, so there are three attempts in all.
            while (-1 < retriesLeft) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    RequestCustomizer.setUp(builder, config, true)
                    RequestCustomizer.beforeAppHeaders(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    RequestCustomizer.afterAppHeaders(builder, config)
                    builder.url { takeFrom(url) }
                    // Marks requests that are retries of a failed attempt.
                    builder.header("X-MFGAPP-Connection-State", if (2 - retriesLeft > 0) "lost" else null)
                    builder.method = HttpMethod.Get
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // Raw bytes are read only when the response type is BinaryBody; otherwise the
                    // body is deserialized.
                    if (ROBM4107Res::class == BinaryBody::class) {
                        BinaryBody(response.readBytes()) as ROBM4107Res
                    } else {
                        response.body<ROBM4107Res>()
                    }
                }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                // Any failure that is not timeout-like is rethrown at once, skipping the remaining
                // attempts.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastResult = attempt
                retriesLeft--
            }
            // Reached only after all three attempts timed out; the last timeout is rethrown.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { error ->
            // Maps transport and decoding failures to domain errors.
            throw when {
                // Domain exceptions pass through unchanged so they are not wrapped a second time.
                error is MppException || error is BaseApiException || error is WebViewApiException -> error

                error is HttpRequestTimeoutException ||
                    error is ConnectTimeoutException ||
                    error is SocketTimeoutException -> MppError.NetworkTimeout.toException(error)

                // Matched before the generic timeout check so these never count as timeouts.
                error is SendCountExceedException ||
                    error is SerializationException -> MppError.UnknownError.toException(error)

                // Catches timeout-like errors not matched by the specific types above.
                isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)

                error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)

                else -> MppError.NetworkUnreachable.toException(error)
            }
        }

        val failure = result.exceptionOrNull()
        // Also true when an MppException carrying InvalidExpectCT passed through unchanged.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.expectCtReportUri
            if (reportUri != null) {
                // A failed report is only logged; the original error is still thrown below.
                runCatching {
                    withContext(AppDispatchers.background) {
                        reportInvalidExpectCt(reportUri, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed.$error"
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        return result.getOrThrow()
    }
}
