package app.fixeddeposit

import app.config.AppConfig
import app.coroutines.AppDispatchers
import app.error.ApiResponseException
import app.api.errors.MppException
import app.error.ServerErrorException
import app.http.BinaryResponse
import logging.AppLogger
import app.request.RequestSetup
import app.retry.isRetryable
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.checkResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Sends the debit-card update request and turns every failure into an MppException, except the API
 * and server exceptions that are passed through unchanged.
 */
class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : CardApi {

    override suspend fun rOBM5115(req: ROBM5115Req): ROBM5115Res {
        val endpoint = "${config.baseUrl}/v1/card/upd-debitcard-mycard"
        return runCatching {
            var lastFailure: Result<ROBM5115Res>? = null
            // Up to three attempts; only retryable errors are tried again
            var remaining = 2
            while (remaining > -1) {
                // attempt is 2 on the first try and 1, then 0 on retries, which decides the
                // Connection-State header below.
                val attempt = remaining
                val result = runCatching {
                    val response = client.post {
                        RequestSetup.prepare(this, config, true)
                        RequestSetup.addHeaders(this, config)
                        header("X-MFGAPP-OS-Name", config.osName)
                        header("X-MFGAPP-OS-Version", config.osVersion)
                        header("X-MFGAPP-App-Name", config.appName)
                        header("X-MFGAPP-App-Version", config.appVersion)
                        header("X-MFGAPP-Bank-Code", config.bankCode)
                        RequestSetup.addTrailingHeaders(this, config)
                        url { takeFrom(endpoint) }
                        setBody(req)
                        // Marks requests sent after a failed attempt
                        header("X-MFGAPP-Connection-State", if (2 - attempt > 0) "lost" else null)
                    }
                    checkResponse(response, config)
                    // Binary targets are read as raw bytes instead of being deserialized
                    if (ROBM5115Res::class == BinaryResponse::class) {
                        BinaryResponse(response.readBytes()) as ROBM5115Res
                    } else {
                        response.body<ROBM5115Res>()
                    }
                }
                // return@runCatching leaves the whole outer block with the value, ending the loop.
                if (result.isSuccess) return@runCatching result.getOrThrow()
                val error = result.exceptionOrNull()
                // A non-retryable error stops retrying at once and goes straight to the mapping
                // below.
                if (error != null && !error.isRetryable()) throw error
                lastFailure = result
                remaining--
            }
            // Reached only after every attempt failed with a retryable error, so lastFailure is
            // set here.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { error ->
            throw when (error) {
                is MppException, is ApiResponseException, is ServerErrorException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(error)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toException(error)
                else -> when {
                    // Checked before the SSL case, so a retryable SSLPeerUnverifiedException
                    // becomes NetworkTimeout rather than InvalidExpectCT.
                    error.isRetryable() -> MppError.NetworkTimeout.toException(error)
                    error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                    else -> MppError.NetworkUnreachable.toException(error)
                }
            }
        }.onFailure { error ->
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                // The report is best effort. Its failure is only logged, and the InvalidExpectCT
                // error is still thrown by getOrThrow.
                val reportUri = config.expectCtReportUri
                if (reportUri != null) {
                    runCatching {
                        withContext(AppDispatchers.io) {
                            // A separate client sends the report, and use closes it afterwards.
                            HttpClient().use { reportClient -> reportClient.post(reportUri) }
                        }
                    }.onFailure {
                        val message = "Invalid expect-CT report was failed.$it"
                        AppLogger.log("HttpClientExt : $message")
                    }
                }
            }
        }.getOrThrow()
    }
}
