/*
 * Sends user authentication requests as POST calls through one generic helper. Each public method
 * supplies an endpoint path and response type, and `post` builds the request with app headers,
 * executes it, checks the response with `checkResponse`, and decodes the body. Timeouts are
 * retried. Every error that escapes is converted by `mappedError`, and a certificate-verification
 * failure also sends an expect-CT report before the error is rethrown.
 */
package auth.api

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import api.headers.MfgHttpHeaders
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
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
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.feature.jalmera.checkResponse
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4103Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4103Res
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4104Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4105Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4109Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.serialization.SerializationException
import kotlinx.coroutines.withContext

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,

    ) : UserApi {

    /**
     * These three calls decode their response as `Unit`, so only a successful status and the
     * `checkResponse` result matter.
     */
    override suspend fun sendChallengeResponse(req: RGRA4104Req) = post<RGRA4104Req, Unit>("/v1/user/response-challenge", req)

    override suspend fun addTransactionInfo(req: RGRA4109Req) =
        post<RGRA4109Req, Unit>("/v1/user/add-transaction-info", req)

    override suspend fun updatePublicKey(req: RGRA4105Req) = post<RGRA4105Req, Unit>("/v1/user/upd-public-key", req)

    override suspend fun requestChallenge(req: RGRA4103Req): RGRA4103Res =
        post<RGRA4103Req, RGRA4103Res>("/v1/user/request-challenge", req)

    private suspend inline fun <reified Req, reified Res> post(path: String, req: Req): Res {
        // The auth server's path prefix and `path` are joined as they are, with no separator added;
        // the host comes from the client's default request.
        val endpoint = StringBuilder()
            .append('/').append(config.httpClient.exPath)
            .append(path)
            .toString()
        // Up to three attempts in total: `remainingRetries` goes 2→1 after the first timeout, 1→0
        // after the second, and 0→-1 after the third, which is then thrown.
        val retryCount = 2
        var remainingRetries = retryCount
        try {
            // Timeout failures are retried up to retryCount times; retries are marked as "lost" connection state.
            do {
                val result = runCatching {
                    val requestBuilder = HttpRequestBuilder().apply {
                        with(MfgHttpHeaders) { addRgraHeaders(config) }
                        url {
                            setPath(endpoint)
                        }
                        setBody(req)
                        method = HttpMethod.Post
                        // On the first attempt `retryCount - remainingRetries` is 0, so the value
                        // is null. On later attempts it is 1 or 2, so "lost" is sent.
                        header(
                            "X-MFGAPP-Connection-State",
                            if (retryCount - remainingRetries > 0) "lost" else null
                        )
                    }
                    val response = HttpStatement(requestBuilder, client).execute()
                    response.checkResponse(config)
                    // `Res` is reified, so its class can be compared at runtime. `OctetByteArray`
                    // responses are wrapped as raw bytes instead of going through body
                    // deserialization.
                    when (Res::class) {
                        OctetByteArray::class -> {
                            @Suppress("UNCHECKED_CAST")
                            return@runCatching OctetByteArray(response.readBytes()) as Res
                        }

                        else -> return@runCatching response.body<Res>()
                    }
                }
                val e = result.exceptionOrNull()
                when {
                    // A success returns from `post` itself, which also ends the loop.
                    e == null -> return result.getOrThrow()
                    isTimeoutError(e) -> {
                        remainingRetries -= 1
                        if (remainingRetries < 0) {
                            // This throw, like the one in the `else` branch, is caught by the
                            // outer `catch`, so even a retried timeout reaches the caller only
                            // after mapping.
                            throw e
                        }
                    }

                    else -> throw e
                }
            } while (true)
        } catch (e: Throwable) {
            // Exceptions that are already app or API exceptions pass through unchanged. Anything
            // else becomes an `MppException` built from an `MppError`.
            val mppError = mappedError(e)
            (mppError as? MppException)?.let {
                // The report is sent only for `InvalidExpectCT`, which `mappedError` produces from
                // `SSLPeerUnverifiedException`. It is skipped when no report URI is stored.
                if (it.error == MppError.InvalidExpectCT) {
                    val version = config.getCachedValue()
                    if (version != null) {
                        try {
                            // The report runs on the IO dispatcher. Any failure is only logged, so
                            // the mapped error below is still thrown.
                            withContext(CoroutineScopes.ioDispatcher) {
                                // Send InvalidExpectCT Request
                                sendExpectCtReport(version, config)
                            }
                        } catch (reportException: Throwable) {
                            val message = "Invalid expect-CT report was failed. ${reportException.message}"
                            Logger.log("HttpClientExt : $message")
                        }
                    }
                }
            }
            throw mppError
        }
    }

    /**
     * Order matters. App exceptions are returned as they are, and Ktor timeout types map to
     * `NetworkTimeout`. Send-count and serialization failures map to `UnknownError`. Everything
     * else is checked with `isTimeoutError` before the SSL check, and whatever remains becomes
     * `NetworkUnreachable`.
     */
    private fun mappedError(e: Throwable): Throwable {
        return when (e) {
            is MppException, is BaseApiException, is WebViewApiException -> e

            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException,
                -> MppError.NetworkTimeout.toFailure(e)

            is SendCountExceedException,
            is SerializationException,
                -> MppError.UnknownError.toFailure(e)

            else -> when {
                // This catches timeout shapes that the explicit Ktor types above do not match,
                // using the same check as the retry loop.
                isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)
                (e is SSLPeerUnverifiedException) -> MppError.InvalidExpectCT.toFailure(e)
                else -> MppError.NetworkUnreachable.toFailure(e)
            }
        }
    }
}
