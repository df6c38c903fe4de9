package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.RequestCatchingCoroutine
import app.network.CancellationChecker
import api.headers.MfgHttpHeaders
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * Savings deposit API. rOBM0602 posts a deposit addition: it builds the request with its
 * headers and body, retries on timeouts, maps failures to MppError, and reports invalid
 * expect-CT failures.
 */
class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : SavDepositApi {

    /**
     * Sends the request up to three times in total, retrying only on timeouts, and throws the
     * mapped failure if the last attempt still fails.
     */
    override suspend fun rOBM0602(req: ROBM0602Req): ROBM0602Res {
        val zDepUrl: String = config.baseUrl + "/v1/sav-deposit/add-deposit"

        var remainingAttempts: Int = 2

        // Last retried failure; rethrown once no attempts are left
        var lastResult: Result<ROBM0602Res>? = null

        var result: Result<ROBM0602Res>? = null

        // With 2 attempts remaining at the start, the loop runs for 2, 1 and 0, so there is one
        // first try and two retries.
        while (remainingAttempts >= 0) {
            val attemptResult: Result<ROBM0602Res> =
                runCatching {
                    val zDepHttpRequestBuilder: HttpRequestBuilder = HttpRequestBuilder()

                    MfgHttpHeaders.addDeviceId(
                        header = zDepHttpRequestBuilder,
                        base = config,
                        overwrite = true,
                    )

                    MfgHttpHeaders.setDeviceModel(
                        requestBuilder = zDepHttpRequestBuilder,
                        base = config,
                    )

                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-OS-Name",
                        value = config.deviceId,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-OS-Version",
                        value = config.token,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-App-Name",
                        value = config.language,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-App-Version",
                        value = config.sessionId,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-Bank-Code",
                        value = config.region,
                    )
                    MfgHttpHeaders.setAcceptLanguage(
                        requestBuilder = zDepHttpRequestBuilder,
                        base = config,
                    )

                    zDepHttpRequestBuilder.url(zDepUrl)
                    zDepHttpRequestBuilder.setBody(req)

                    // Marks every attempt after the first one as a retry
                    val connectionStateValue: String? =
                        if (2 - remainingAttempts > 0) "lost" else null

                    // Ktor's header() skips a null value, so the first attempt sends no
                    // connection-state header and the later ones send "lost".
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-Connection-State",
                        value = connectionStateValue,
                    )
                    zDepHttpRequestBuilder.method = HttpMethod.Post

                    val httpStatement: HttpStatement =
                        HttpStatement(
                            builder = zDepHttpRequestBuilder,
                            client = client,
                        )

                    val httpResponse: HttpResponse =
                        httpStatement.execute()

                    NullableSerializers.checkResponse(httpResponse, config)

                    if (ROBM0602Res::class == OctetByteArray::class) {
                        OctetByteArray(
                            httpResponse.readBytes()
                        ) as ROBM0602Res
                    } else {
                        httpResponse.body<ROBM0602Res>()
                    }
                }

            val exception = attemptResult.exceptionOrNull()

            // Only timeouts are retried
            if (exception == null || !CancellationChecker.isTimeout(exception)) {
                result = attemptResult
                break
            }

            // After a timeout, the failure is kept so it can be rethrown if the attempts run out.
            lastResult = attemptResult
            remainingAttempts--
        }

        // result is null only when every attempt timed out; each of those passes set lastResult,
        // so requireNotNull does not fail here.
        val finalResult: Result<ROBM0602Res> =
            result ?: runCatching { throw requireNotNull(lastResult?.exceptionOrNull()) }

        val exception = finalResult.exceptionOrNull()

        val mappedResult: Result<ROBM0602Res> =
            if (exception == null) {
                finalResult
            } else {
                runCatching {
                    var finalException: Throwable = exception
                    // Exceptions that are already app errors pass through unchanged; all others
                    // are mapped to an MppError.
                    if (
                        finalException !is MppException &&
                        finalException !is BaseApiException &&
                        finalException !is WebViewApiException
                    ) {
                        finalException =
                            when {
                                // The known timeout types are checked before the general isTimeout
                                // check; SSL peer failures map to InvalidExpectCT, and anything
                                // left over maps to NetworkUnreachable.
                                finalException is HttpRequestTimeoutException ||
                                    finalException is ConnectTimeoutException ||
                                    finalException is SocketTimeoutException ->
                                    MppError.NetworkTimeout.toFailure(cause = finalException)

                                finalException is SendCountExceedException ||
                                    finalException is SerializationException ->
                                    MppError.UnknownError.toFailure(cause = finalException)

                                else -> {
                                    if (CancellationChecker.isTimeout(finalException)) {
                                        MppError.NetworkTimeout.toFailure(cause = finalException)
                                    } else {
                                        if (finalException is SSLPeerUnverifiedException) {
                                            MppError.InvalidExpectCT.toFailure(cause = finalException)
                                        } else {
                                            MppError.NetworkUnreachable.toFailure(cause = finalException)
                                        }
                                    }
                                }
                            }
                    }

                    // Throwing inside runCatching turns the mapped exception back into a failed
                    // Result.
                    throw finalException
                }
            }

        val failure = mappedResult.exceptionOrNull()

        // Only an InvalidExpectCT failure triggers the report; other failures skip straight to the
        // rethrow.
        if (failure is MppException &&
            failure.error == MppError.InvalidExpectCT
        ) {
            val failureUrl = config.version

            // With no URL in config.version, no report is sent.
            if (failureUrl != null) {
                // A failed report is only logged, so the failure reported to the caller is still
                // the mapped one.
                try {
                    withContext(
                        context = CoroutineScopes.ioScope,
                    ) {
                        RequestCatchingCoroutine(
                            url = failureUrl,
                            base = config,
                        )
                    }
                } catch (logThrowable: Throwable) {
                    Logger.log(
                        message =
                            buildString {
                                append("HttpClientExt")
                                append(" : ")
                                append("Invalid expect-CT report was failed." + logThrowable.message)
                            }
                    )
                }
            }
        }

        // Returns the response body, or throws the mapped exception.
        return mappedResult.getOrThrow()
    }

}
