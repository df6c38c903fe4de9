package app.fixeddeposit

import config.ApiConfig
import dispatchers.AppDispatchers
import errors.ApiFailure
import errors.MppThrowable
import errors.ServiceFailure
import headers.RequestDecorator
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
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import network.BinaryBody
import network.postExpectCtReport
import util.isTimeoutError

class CardApiImpl(
    private val client: HttpClient,
    private val config: ApiConfig,
) : CardApi {

    /**
     * Posts to the debit-card availability endpoint and returns normally on success; any failure
     * is rethrown as a mapped error.
     */
    override suspend fun rOBM5103() {
        val url = "${config.apiBaseUrl}/v1/card/upd-debitcard-available"
        val result = runCatching {
            // Sends the request up to three times; only timeout errors are retried.
            var lastResult: Result<Unit>? = null
            var retriesLeft = 2
            while (-1 < retriesLeft) {
                val attempt = runCatching {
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
                    // Marks every attempt after the first one as a retry.
                    builder.header("X-MFGAPP-Connection-State", if (2 - retriesLeft > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == BinaryBody::class) {
                        BinaryBody(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) return@runCatching
                val error = attempt.exceptionOrNull()
                // A non-timeout failure ends the loop at once, so the remaining attempts are
                // skipped.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retriesLeft--
            }
            // Reached only after every attempt timed out, so lastResult holds the last timeout
            // error.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { error ->
            throw when (error) {
                is MppThrowable, is ApiFailure, is ServiceFailure -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(error)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(error)
                else -> when {
                    // This timeout check comes before the SSL check, so a failure that counts as a
                    // timeout is reported as NetworkTimeout.
                    isTimeoutError(error) -> MppError.NetworkTimeout.toThrowable(error)
                    error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toThrowable(error)
                    else -> MppError.NetworkUnreachable.toThrowable(error)
                }
            }
        }
        // An Expect-CT report is sent only when a report URI is configured; a failed report is
        // logged and never replaces the original error.
        result.exceptionOrNull()?.let { error ->
            if ((error as? MppThrowable)?.error == MppError.InvalidExpectCT) {
                val reportUri = config.expectCtReportUri
                if (reportUri != null) {
                    runCatching {
                        withContext(AppDispatchers.io()) { postExpectCtReport(reportUri, config) }
                    }.onFailure {
                        val message = "Invalid expect-CT report was failed. ${it.message}"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        result.getOrThrow()
    }
}
