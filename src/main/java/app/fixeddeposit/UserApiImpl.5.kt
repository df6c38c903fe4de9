package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.error.CancellationChecker
import logging.Logger
import app.network.BinaryResponse
import app.network.ExpectCtReporter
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
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    override suspend fun callRobm4102(req: ROBM4102Req): ROBM4102Res {
        val requestUrl = "${config.baseUrl}/v1/user/complete-tel-auth"
        // Whatever escapes this block, including a request that failed on every attempt, goes
        // through mapFailure, so callers see an MppError failure or a passed-through API
        // exception.
        val result = runCatching {
            // Counts down 2, 1, 0, so the request is sent at most three times in total.
            var retryCount = 2
            var lastResult: Result<ROBM4102Res>? = null
            while (-1 < retryCount) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    MfgHttpHeaders.prepare(builder, config, true)
                    MfgHttpHeaders.applyDefaultHeaders(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    MfgHttpHeaders.applyAdditionalHeaders(builder, config)
                    builder.url { takeFrom(requestUrl) }
                    builder.setBody(req)
                    // Retried requests tell the server that the previous connection was lost
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    NullableSerializers.validateResponse(response, config)
                    if (ROBM4102Res::class != BinaryResponse::class) {
                        response.body<ROBM4102Res>()
                    } else {
                        BinaryResponse(response.readBytes()) as ROBM4102Res
                    }
                }
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                // Only failures accepted by the checker are retried
                val error = attempt.exceptionOrNull()
                // Any other failure skips the remaining attempts and goes straight to mapFailure.
                if (error != null && !CancellationChecker.isCancellation(error)) {
                    throw error
                }
                lastResult = attempt
                retryCount--
            }
            // Reached only after every attempt failed with a cancellation. lastResult is set on
            // each such pass, so it is never null here, and the last failure is rethrown.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { throw mapFailure(it) }

        val mppError = (result.exceptionOrNull() as? MppException)?.error
        // Only an SSLPeerUnverifiedException maps to InvalidExpectCT. The report is sent before
        // the failure is rethrown below.
        if (mppError == MppError.InvalidExpectCT) {
            reportExpectCt()
        }
        return result.getOrThrow()
    }

    /**
     * Order matters. Exceptions that are already API errors pass through unchanged. The specific
     * timeout and serialization types are checked before the general cancellation check, and
     * anything unmatched becomes NetworkUnreachable.
     */
    private fun mapFailure(th: Throwable): Throwable {
        if (th is MppException) {
            return th
        }
        if (th is BaseApiException) {
            return th
        }
        if (th is WebViewApiException) {
            return th
        }
        if (th is HttpRequestTimeoutException || th is ConnectTimeoutException || th is SocketTimeoutException) {
            return MppError.NetworkTimeout.toFailure(th)
        }
        if (th is SendCountExceedException || th is SerializationException) {
            return MppError.UnknownError.toFailure(th)
        }
        if (CancellationChecker.isCancellation(th)) {
            return MppError.NetworkTimeout.toFailure(th)
        }
        if (th is SSLPeerUnverifiedException) {
            return MppError.InvalidExpectCT.toFailure(th)
        }
        return MppError.NetworkUnreachable.toFailure(th)
    }

    /**
     * With no report URL configured nothing is sent. A failed report is only logged, so the
     * request's own failure still reaches the caller.
     */
    private suspend fun reportExpectCt() {
        val reportUrl = config.expectCtReportUrl ?: return
        runCatching {
            withContext(CoroutineScopes.ioScope) {
                ExpectCtReporter.report(reportUrl, config)
            }
        }.onFailure { th ->
            val message = "Invalid expect-CT report was failed. ${th.message}"
            Logger.log("HttpClientExt : $message")
        }
    }
}
