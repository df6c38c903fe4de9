package app.fixeddeposit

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
import jp.co.qualatro.rgra.feature.jalmera.ResponseValidation
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.mpp.report.ExpectCtReporter
import app.mpp.report.OctetByteArray
import app.concurrent.AppDispatchers
import app.network.NetworkErrors
import app.request.RequestDecorator
import ui.util.LogFormatter
import logging.Logger

class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : CardApi {

    override suspend fun updateCashCardAvailable() {
        val url = UrlJoiner.join(config, StringBuilderFactory.create(), "/v1/card/upd-cashcard-available")

        // Up to two retries while the failure counts as a timeout; afterwards the last failure is the result.
        val result: Result<Unit> = runCatching {
            // The loop runs with retryCount 2, 1 and 0, so there are at most three attempts, and
            // only timeouts lead to another one.
            var retryCount = 2
            var lastFailure: Result<Unit>? = null
            while (retryCount > -1) {
                val attempt: Result<Unit> = runCatching {
                    val builder = HttpRequestBuilder()
                    RequestDecorator.prepare(builder, config, true)
                    RequestDecorator.decorateBefore(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    RequestDecorator.decorateAfter(builder, config)
                    builder.url { takeFrom(url) }
                    // Retried attempts are marked so the server knows the connection was lost before
                    builder.header("X-MFGAPP-Connection-State", if (retryCount < 2) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    ResponseValidation.validate(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) {
                    // This leaves the outer runCatching at once with success, so no further
                    // attempt is made.
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                // A failure that is not a timeout is rethrown without retrying, and it still goes
                // through the mapping below.
                if (error != null && !NetworkErrors.isTimeout(error)) {
                    throw error
                }
                lastFailure = attempt
                retryCount--
            }
            // This is reached only after three timeouts, so lastFailure holds the last timeout.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // Map transport and parsing failures to the app's own errors
        val mapped: Result<Unit> = result.recoverCatching { error ->
            throw when {
                // The app's own exceptions pass through unchanged.
                error is MppException || error is BaseApiException || error is WebViewApiException -> error
                // The explicit timeout types are checked first, and the broader NetworkErrors
                // check comes after the Unknown cases.
                error is HttpRequestTimeoutException || error is ConnectTimeoutException ||
                    error is SocketTimeoutException -> MppError.NetworkTimeout.toException(error)
                error is SendCountExceedException || error is SerializationException ->
                    MppError.UnknownError.toException(error)
                NetworkErrors.isTimeout(error) -> MppError.NetworkTimeout.toException(error)
                // This mapping is what triggers the Expect-CT report below.
                error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                else -> MppError.NetworkUnreachable.toException(error)
            }
        }

        val failure = mapped.exceptionOrNull()
        // The report is sent only when a report URI is configured. A failed report is only logged,
        // so the caller still receives the mapped error.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.expectCtReportUri
            if (reportUri != null) {
                runCatching {
                    withContext(AppDispatchers.background()) {
                        ExpectCtReporter.report(reportUri, config)
                    }
                }.onFailure { reportError ->
                    val message = MessageFormatter.format("Invalid expect-CT report was failed.", reportError, "message")
                    Logger.log(LogFormatter.format("HttpClientExt", " : ", message))
                }
            }
        }
        // This rethrows the mapped error, or returns normally on success.
        mapped.getOrThrow()
    }
}
