package app.fixeddeposit

import app.config.AppConfig
import request.ApiRequestSetup
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import http.BinaryResponse
import http.reportInvalidExpectCt
import dispatcher.AppDispatchers
import logging.Logger
import network.isTimeoutError
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0111Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import javax.net.ssl.SSLPeerUnverifiedException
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
import kotlinx.serialization.SerializationException
import kotlinx.coroutines.withContext

/**
 * Ktor-based implementation of [OrdinaryDepositApi]; this part covers the request that
 * downloads the CSV statement and maps failures to the app's error types.
 */
internal class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : OrdinaryDepositApi {

    override suspend fun rOBM0111(req: ROBM0111Req): String {
        val urlString = config.baseUrl() + "/v1/ordinary-deposit/download-csv-statement"
        // Up to two retries, made only while the failure is a timeout.
        val result: Result<String> = runCatching<String> {
            var lastResult: Result<String>? = null
            var remaining = 2
            // remaining takes the values 2, 1 and 0, so there are at most three attempts in all;
            // the loop ends once it drops to -1.
            while (-1 < remaining) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    ApiRequestSetup.prepare(builder, config, true)
                    ApiRequestSetup.applyBaseHeaders(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    ApiRequestSetup.applyExtraHeaders(builder, config)
                    builder.url { takeFrom(urlString) }
                    builder.setBody(req)
                    // Retried requests are marked as following a lost connection.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (String::class != BinaryResponse::class) {
                        response.body<String>()
                    } else {
                        BinaryResponse(response.readBytes()) as String
                    }
                }
                // A success leaves the outer runCatching at once with the body, so no further
                // attempts are made.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Any failure that is not a timeout is rethrown at once, ending the loop on that
                // attempt.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                remaining--
            }
            // This is reached only after all three attempts timed out, and lastResult is set on
            // every failed pass, so it holds the last timeout, which goes on to the mapping below.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // App errors pass through; transport and decoding failures become MppError exceptions.
        val mappedResult: Result<String> = result.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(error)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toException(error)
                else -> if (isTimeoutError(error)) {
                    MppError.NetworkTimeout.toException(error)
                } else if (error is SSLPeerUnverifiedException) {
                    MppError.InvalidExpectCT.toException(error)
                } else {
                    MppError.NetworkUnreachable.toException(error)
                }
            }
        }

        // An invalid Expect-CT failure is reported when a report URI is configured.
        val failure = mappedResult.exceptionOrNull()
        if (failure != null) {
            val mppException = failure as? MppException
            if (mppException?.error == MppError.InvalidExpectCT) {
                val reportUri = config.expectCtReportUri
                if (reportUri != null) {
                    // A failed report is only logged, so the mapped InvalidExpectCT error is still
                    // thrown at the end.
                    runCatching {
                        withContext(AppDispatchers.io) {
                            reportInvalidExpectCt(reportUri, config)
                        }
                    }.onFailure {
                        val message = "Invalid expect-CT report was failed." + it.message
                        Logger.log("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        // Returns the response body, or throws the mapped exception.
        return mappedResult.getOrThrow()
    }
}
