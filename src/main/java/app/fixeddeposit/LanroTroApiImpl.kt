/*
 * Sends three card-loan requests as POST calls through a shared Ktor HttpClient. Each attempt
 * builds a fresh request in setMfgAppHttpHeaders, executes it, checks it with validateResponse and
 * decodes it with bodyOrBytes. Every call runs inside withRetries, which repeats only failures
 * that isTimeoutError accepts. When attempts run out, the last failure goes through mapError and
 * is thrown. If that error is an MppException carrying InvalidExpectCT, an Expect-CT report is
 * sent first.
 */
package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import logging.AppLogger
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8501Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8502Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8503Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray

/**
 * Retries allowed after the first attempt, so a request is executed at most three times: with 2, 1
 * and 0 retries remaining.
 */
private const val MAX_RETRY = 2

class LanroTroApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : Robm8500Api {

    override suspend fun send8501(req: ROBM8501Req) {
        val path = joinServiceURL(config, StringBuilder(), "/v1/card-loan/upd-repayment")
        // retryCount receives the number of retries still left, which is 2 on the first try, not
        // the count of retries done.
        withRetries { retryCount ->
            val response = HttpStatement(setMfgAppHttpHeaders(path, retryCount) { setBody(req) }, client).execute()
            // Whatever validateResponse throws is handled like a network failure: it is mapped,
            // and it is retried only if isTimeoutError accepts it.
            validateResponse(response, config)
            return@withRetries response.bodyOrBytes<Unit>()
        }
    }

    override suspend fun query8503(req: ROBM8503Req): ROBM8503Res {
        val path = joinServiceURL(config, StringBuilder(), "/v1/card-loan/upd-mycard")
        return withRetries { retryCount ->
            val response = HttpStatement(setMfgAppHttpHeaders(path, retryCount) { setBody(req) }, client).execute()
            validateResponse(response, config)
            return@withRetries response.bodyOrBytes<ROBM8503Res>()
        }
    }

    override suspend fun fetch8502(): ROBM8502Res {
        val path = joinServiceURL(config, StringBuilder(), "/v1/card-loan/get-info-for-mycard")
        return withRetries { retryCount ->
            val response = HttpStatement(setMfgAppHttpHeaders(path, retryCount) {}, client).execute()
            validateResponse(response, config)
            return@withRetries response.bodyOrBytes<ROBM8502Res>()
        }
    }

    private suspend fun setMfgAppHttpHeaders(
        path: String,
        remainingRetries: Int,
        setRequestBody: HttpRequestBuilder.() -> Unit,
    ): HttpRequestBuilder = HttpRequestBuilder().apply {
        with(MfgHttpHeaders) {
            with(MfgHttpHeaders) { addDeviceId(config, true) }
            with(MfgHttpHeaders) { setDeviceModel(config) }
            header("X-MFGAPP-OS-Name", config.deviceId)
            header("X-MFGAPP-OS-Version", config.token)
            header("X-MFGAPP-App-Name", config.language)
            header("X-MFGAPP-App-Version", config.sessionId)
            header("X-MFGAPP-Bank-Code", config.region)
            with(MfgHttpHeaders) { setAcceptLanguage(config) }
        }
        // The path is set before the body and the connection-state header, and the method is fixed
        // to POST for all three endpoints.
        url { setPath(path) }
        setRequestBody()
        // Retried requests are marked as sent after a lost connection.
        header("X-MFGAPP-Connection-State", if (MAX_RETRY - remainingRetries > 0) "lost" else null)
        method = HttpMethod.Post
    }

    /**
     * Reads raw bytes only when OctetByteArray is requested; any other type, including Unit, goes
     * through body() deserialization.
     */
    private suspend inline fun <reified T> HttpResponse.bodyOrBytes(): T =
        if (T::class == OctetByteArray::class) OctetByteArray(readBytes()) as T else body()

    private suspend fun <T> withRetries(block: suspend (remainingRetries: Int) -> T): T {
        // Holds the previous timeout failure, so it can be rethrown once the retry count has gone
        // negative.
        var lastResult: Result<T>? = null
        var remaining = MAX_RETRY
        var result: Result<T>
        // Repeats the call while the failure counts as retryable and retries are left.
        while (true) {
            result = runCatching {
                if (remaining < 0) {
                    // lastResult is always set before remaining drops below zero, so the fallback
                    // exception is not reached from this loop.
                    throw lastResult?.exceptionOrNull() ?: IllegalArgumentException("Required value was null.")
                }
                block(remaining)
            }
            val failure = result.exceptionOrNull()
            // Trace: timeouts at remaining 2, 1 and 0 bring it to -1. The next pass then rethrows
            // the failure from attempt 0 without calling block, and the loop breaks.
            if (remaining < 0 || failure == null || !isTimeoutError(failure)) {
                break
            }
            lastResult = result
            remaining--
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Only the final failure is mapped; earlier timeouts are dropped.
            val mappedError = mapError(error)
            if (mappedError is MppException && mappedError.error == MppError.InvalidExpectCT) {
                // config.getCachedValue() is used as the report URL; nothing is reported when it is null. A
                // failed report is only logged, and the mapped error is still thrown.
                config.getCachedValue()?.let { reportInvalidExpectCt(it) }
            }
            throw mappedError
        }
        // No failure is left at this point, so this returns the block's value.
        return result.getOrThrow()
    }

    /**
     * The branches are checked in order. API exceptions pass through unchanged. Known timeout
     * types map to NetworkTimeout, and send-count or serialization errors map to UnknownError. An
     * SSL peer error that isTimeoutError rejects maps to InvalidExpectCT, and any other rejected
     * error maps to NetworkUnreachable.
     */
    private fun mapError(error: Throwable): Throwable = when {
        error is MppException || error is BaseApiException || error is WebViewApiException -> error
        error is HttpRequestTimeoutException || error is ConnectTimeoutException || error is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(error)
        error is SendCountExceedException || error is SerializationException -> MppError.UnknownError.toFailure(error)
        isTimeoutError(error).not() -> when (error) {
            is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(error)
            else -> MppError.NetworkUnreachable.toFailure(error)
        }
        else -> MppError.NetworkTimeout.toFailure(error)
    }

    private suspend fun reportInvalidExpectCt(url: String) {
        runCatching<HttpResponse> {
            // Sends the report on the IO dispatcher, and any failure is caught by the enclosing
            // runCatching.
            withContext(CoroutineScopes.io()) {
                sendExpectCtReport(url, config)
            }
        }.onFailure { throwable ->
            val message = throwable.message ?: "Invalid expect-CT report was failed."
            AppLogger.log("HttpClientExt : $message")
        }
    }
}
