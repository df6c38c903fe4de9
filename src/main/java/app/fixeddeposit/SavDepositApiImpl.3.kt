package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.http.putIfNotNull
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.postExpectCtReport
import app.network.isCancellation
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : CardSettingsApi {
    override suspend fun callRobm0608(
        req: ROBM0608Req
    ): ROBM0608Res {
        val url = "${config.baseUrl}/v1/sav-deposit/upd-mycard"

        val result = runCatching {
            // Counts down 2, 1, 0, so the request is sent at most three times: once, then up to
            // two retries.
            var retryCount = 2
            var lastResult: Result<ROBM0608Res>? = null

            while (retryCount >= 0) {
                val attempt = runCatching { sendRobm0608(url, req, retryCount) }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                // Only retryable failures are tried again; any other failure is rethrown at once.
                val e = attempt.exceptionOrNull()
                if (e != null && !e.isCancellation()) {
                    throw e
                }
                lastResult = attempt
                retryCount--
            }
            // Every attempt failed: rethrow the last failure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // A failure is replaced by its mapped error; a success passes through unchanged.
        val mappedResult: Result<ROBM0608Res> = result.recoverCatching { throw mapError(it) }

        // An invalid expect-CT failure is reported to the configured report URI.
        val error = mappedResult.exceptionOrNull()
        if (error != null) {
            val mppException = error as? MppException
            // Only an SSLPeerUnverifiedException, mapped by mapError, yields InvalidExpectCT.
            if (mppException?.error == MppError.InvalidExpectCT) {
                val reportUri = config.expectCtReportUri
                if (reportUri != null) {
                    // A failed report is only logged, so the caller still gets the mapped error
                    // and never the report's own failure.
                    runCatching {
                        // The caller suspends until the report finishes, before the error is
                        // rethrown.
                        withContext(CoroutineScopes.Background) {
                            postExpectCtReport(reportUri, config)
                        }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed. ${e.message}"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        return mappedResult.getOrThrow()
    }

    // Send ROBM0608
    private suspend fun sendRobm0608(
        url: String,
        req: ROBM0608Req,
        retryCount: Int
    ): ROBM0608Res {
        val builder = HttpRequestBuilder()
        MfgHttpHeaders.prepareHeaders(builder, config, true)
        MfgHttpHeaders.setAcceptLanguage(builder, config)

        // Header parameter settings
        builder.putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
        builder.putIfNotNull("X-MFGAPP-OS-Version", config.token)
        builder.putIfNotNull("X-MFGAPP-App-Name", config.language)
        builder.putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
        builder.putIfNotNull(
            "X-MFGAPP-Bank-Code",
            config.region,
        )
        MfgHttpHeaders.setBankCode(builder, config)

        builder.url { takeFrom(url) }
        builder.setBody(req)
        // The first send (retryCount 2) carries no connection-state header; the two retries (1,
        // then 0) send "lost".
        val retryHeaderValue = if ((retryCount < 2)) {
            "lost"
        } else {
            null
        }
        builder.putIfNotNull("X-MFGAPP-Connection-State", retryHeaderValue)
        builder.method = HttpMethod.Post

        val statement = HttpStatement(builder, client)
        val resp = statement.execute()
        // This runs inside the retry loop's runCatching, so whatever it throws is retried or
        // mapped like a transport failure.
        validateResponse(resp, config)
        // Raw bytes are wrapped only when the response type is OctetByteArray; any other type is
        // deserialized from the body.
        return if (ROBM0608Res::class == OctetByteArray::class) {
            val byteArray = resp.readBytes()
            OctetByteArray(byteArray) as ROBM0608Res
        } else {
            resp.body<ROBM0608Res>()
        }
    }

    /**
     * The first matching branch wins. Errors that are already MppException, BaseApiException or
     * WebViewApiException are returned unchanged. Anything unmatched becomes NetworkUnreachable.
     */
    private fun mapError(throwable: Throwable): Throwable {
        return when {
            // APIException can be thrown, so avoid processing the exception thrown
            throwable is MppException || throwable is BaseApiException || throwable is WebViewApiException -> {
                throwable
            }
            throwable is HttpRequestTimeoutException ||
            throwable is ConnectTimeoutException ||
            throwable is SocketTimeoutException -> {
                MppError.NetworkTimeout.withCause(throwable)
            }
            throwable is SendCountExceedException ||
            throwable is SerializationException -> {
                MppError.UnknownError.withCause(throwable)
            }
            // Cancellation is checked after the explicit timeout types and is also reported as
            // NetworkTimeout.
            throwable.isCancellation() -> {
                MppError.NetworkTimeout.withCause(throwable)
            }
            throwable is SSLPeerUnverifiedException -> {
                MppError.InvalidExpectCT.withCause(throwable)
            }
            else -> {
                MppError.NetworkUnreachable.withCause(throwable)
            }
        }
    }
}
