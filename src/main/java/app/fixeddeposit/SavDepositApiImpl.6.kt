package app.fixeddeposit

import app.api.errors.ApiResponseException
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.config.AppConfig
import app.coroutines.AppDispatchers
import logging.AppLogger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.RequestConfigurator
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
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : CardSettingsApi {

    /**
     * Posts req and returns the parsed response. Failures that are already MppException,
     * BaseApiException or ApiResponseException pass through unchanged, and every other failure is
     * mapped to an MppError.
     */
    override suspend fun rOBM0607(req: ROBM0607Req): ROBM0607Res {
        val url = "${config.baseUrl}/v1/sav-deposit/get-mycard-info"
        // Up to three attempts; only timeout errors are retried.
        val result: Result<ROBM0607Res> = runCatching {
            var lastResult: Result<ROBM0607Res>? = null
            var remaining = 2
            // The loop runs with remaining at 2, 1 and 0, which gives three attempts before giving
            // up.
            while (-1 < remaining) {
                val attemptResult = runCatching {
                    val builder = HttpRequestBuilder()
                    RequestConfigurator.prepare(builder, config, true)
                    RequestConfigurator.applyDefaults(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    RequestConfigurator.applyCustomHeaders(builder, config)
                    builder.url { takeFrom(url) }
                    builder.setBody(req)
                    // Retried requests are marked as "lost"; the header is left out on the first attempt.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (ROBM0607Res::class != OctetByteArray::class) {
                        response.body<ROBM0607Res>()
                    } else {
                        OctetByteArray(response.readBytes()) as ROBM0607Res
                    }
                }
                if (attemptResult.isSuccess) return@runCatching attemptResult.getOrThrow()
                val error = attemptResult.exceptionOrNull()
                // Any error that isTimeoutError does not accept ends the loop at once, so only
                // timeouts get another attempt; the error is then mapped below.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attemptResult
                remaining--
            }
            // This is reached only after every attempt timed out, so lastResult holds the last
            // timeout.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when (e) {
                is MppException, is BaseApiException, is ApiResponseException -> e
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(e)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toException(e)
                else -> when {
                    // This check runs before the SSL check, so an error that isTimeoutError
                    // accepts is reported as a timeout.
                    isTimeoutError(e) -> MppError.NetworkTimeout.toException(e)
                    // InvalidExpectCT is the only error that triggers the report sent below.
                    e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
                    else -> MppError.NetworkUnreachable.toException(e)
                }
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            // An invalid Expect-CT response is reported when a report URI is configured.
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                val reportUri = config.expectCtReportUri
                if (reportUri != null) {
                    // A failed report is only logged, so the original error is still thrown at the
                    // end.
                    runCatching {
                        withContext(AppDispatchers.io) { sendExpectCtReport(reportUri, config) }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed.${e.message}"
                        AppLogger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        // This throws the mapped failure, or returns the parsed response.
        return result.getOrThrow()
    }
}
