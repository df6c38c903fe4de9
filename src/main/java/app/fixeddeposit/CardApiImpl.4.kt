package app.fixeddeposit

import app.concurrent.CoroutineScopes
import app.config.AppConfig
import errors.ApiException
import errors.HttpStatusException
import app.api.errors.MppException
import headers.CommonHeaders
import http.ByteArrayBody
import http.reportInvalidExpectCt
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5101Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.DepositLogger
import network.isNetworkTimeout
import javax.net.ssl.SSLPeerUnverifiedException

// Card API calls: builds the request URL and headers, sends the request with retries,
// decodes the response, and maps failures to MppError values.
class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : CardApi {

    override suspend fun rOBM5101(): ROBM5101Res {
        val baseUrl = formatUrlForReportUri(config, StringBuilder(), "/v1/card/get-card-status")

        // Up to three attempts; only network timeouts are retried.
        val result = runCatching {
            var remaining = 2
            var lastResult: Result<ROBM5101Res>? = null
            while (remaining >= 0) {
                // Counts attempts from zero: remaining 2, 1, 0 gives attempt 0, 1, 2.
                val attempt = 2 - remaining
                val current = runCatching {
                    val builder = HttpRequestBuilder()
                    with(CommonHeaders) {
                        builder.setDeviceId(config, true)
                        builder.setDeviceModel(config)
                        builder.header("X-MFGAPP-OS-Name", config.osName)
                        builder.header("X-MFGAPP-OS-Version", config.osVersion)
                        builder.header("X-MFGAPP-App-Name", config.appName)
                        builder.header("X-MFGAPP-App-Version", config.appVersion)
                        builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                        builder.setAcceptLanguage(config)
                    }
                    builder.url(baseUrl)
                    // Retries carry the header value "lost"; on the first attempt the value is
                    // null, so Ktor's header() leaves the header out.
                    val connectivityHeader = if (attempt > 0) "lost" else null
                    builder.header("X-MFGAPP-Connection-State", connectivityHeader)
                    builder.method = HttpMethod.Get

                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (ROBM5101Res::class == ByteArrayBody::class) {
                        ByteArrayBody(response.readBytes()) as ROBM5101Res
                    } else {
                        response.body<ROBM5101Res>()
                    }
                }
                // A success returns straight out of the outer runCatching and ends the loop.
                val error = current.exceptionOrNull() ?: return@runCatching current.getOrThrow()
                // Any error that is not a network timeout ends the retries at once and goes to the
                // error mapping below.
                if (!isNetworkTimeout(error)) {
                    throw error
                }
                lastResult = current
                remaining--
            }
            // The loop ends only after three timeouts, so lastResult then holds the third
            // attempt's error.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        return result
            .recoverCatching { error ->
                // Errors already raised by the app pass through; the rest become MppError values.
                throw when (error) {
                    is MppException, is ApiException, is HttpStatusException -> error
                    is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                        MppError.NetworkTimeout.toException(error)
                    is SendCountExceedException, is SerializationException ->
                        MppError.UnknownError.toException(error)
                    else -> if (isNetworkTimeout(error)) {
                        // This check comes before the SSL check, so a timeout that
                        // isNetworkTimeout recognises maps to NetworkTimeout.
                        MppError.NetworkTimeout.toException(error)
                    } else if (error is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toException(error)
                    } else {
                        MppError.NetworkUnreachable.toException(error)
                    }
                }
            }
            .onFailure { error ->
                // Report an Expect-CT violation when a report URI is configured.
                if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                    val expectCtUrl = config.expectCtReportUri
                    if (expectCtUrl != null) {
                        // A failed report is only logged. The original InvalidExpectCT exception
                        // is still thrown by getOrThrow below.
                        runCatching {
                            // Sends the report on the IO scope, and the call still waits for it
                            // before rethrowing.
                            withContext(CoroutineScopes.ioScope) {
                                reportInvalidExpectCt(expectCtUrl, config)
                            }
                        }.onFailure { t ->
                            val errorMessage = "Invalid expect-CT report was failed.${t.message}"
                            DepositLogger.warn("HttpClientExt : $errorMessage")
                        }
                    }
                }
            }
            .getOrThrow()
    }
}
