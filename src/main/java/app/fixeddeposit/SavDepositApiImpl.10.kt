package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.headers.CommonHeaders
import logging.Logger
import app.mpp.report.postExpectCtReport
import app.retry.CancellationChecker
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
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.cacheSerializerIfNecessary
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * Savings-deposit API implementation: performs the ROBM0601 statement request,
 * including its retry loop, header setup, response reading and error mapping.
 */
internal class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : SavDepositApi {

    override suspend fun callRobm0601(req: ROBM0601Req): ROBM0601Res {
        val path = "/v1/sav-deposit/get-statement"
        val requestUrl = "${config.getBaseUrl()}$path"
        // Counts down 2, 1, 0, so a request is sent at most three times.
        var attemptCount = 2
        var lastException: Throwable? = null
        val result: Result<ROBM0601Res> = runCatching {
            // Retries while the failure is retryable; any other failure ends the loop.
            while (attemptCount >= 0) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder().apply {
                        CommonHeaders.prepareRequest(this, config, true)
                        CommonHeaders.setAcceptLanguage(this, config)

                        header("X-MFGAPP-OS-Name", config.getOsName())
                        header("X-MFGAPP-OS-Version", config.getOsVersion())
                        header("X-MFGAPP-App-Name", config.getAppName())
                        header("X-MFGAPP-App-Version", config.getAppVersion())
                        header("X-MFGAPP-Bank-Code", config.getBankCode())
                        CommonHeaders.setBankCode(this, config)

                        url { takeFrom(requestUrl) }
                        setBody(req)

                        // Retried requests are marked as sent after a lost connection.
                        header(
                            "X-MFGAPP-Connection-State",
                            if ((2 - attemptCount) > 0) "lost" else null
                        )
                        method = HttpMethod.Post
                    }
                    HttpStatement(builder, client).execute().also {
                        it.cacheSerializerIfNecessary(config)
                    }.body<ROBM0601Res>()
                }

                // The return leaves callRobm0601 directly, so a success skips error mapping and
                // the Expect-CT report.
                attempt.onSuccess { res -> return res }
                    .onFailure {
                        // Only failures that CancellationChecker accepts are retried; any other
                        // failure leaves the loop at once and goes unmapped into result.
                        if (CancellationChecker.isCancellation(it)) {
                            lastException = it
                        } else {
                            throw it
                        }
                    }
                attemptCount--
            }
            // Reached only after all three attempts failed, and each one set lastException, so
            // requireNotNull does not fail here.
            throw requireNotNull(lastException)
        }

        // Every failure, retried or not, is converted here, so callers see MppError failures or
        // the three passed-through exception types.
        val mappedResult = result.recoverCatching { throw it.mapRobm0601Error() }

        val error = mappedResult.exceptionOrNull()
        // Only InvalidExpectCT, from SSLPeerUnverifiedException or an MppException carrying it,
        // sends a report.
        if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
            // Without a report URI no report is sent.
            config.getExpectCtReportUri()?.let { reportUri ->
                runCatching {
                    withContext(CoroutineScopes.ioScope) {
                        postExpectCtReport(reportUri, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.${it.message}"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        return mappedResult.getOrThrow()
    }

    /**
     * Branch order matters: the timeout types are matched before the cancellation check, and
     * anything unmatched becomes NetworkUnreachable.
     */
    private fun Throwable.mapRobm0601Error(): Throwable = when (this) {
        is MppException, is BaseApiException, is WebViewApiException -> {
            this
        }

        is HttpRequestTimeoutException,
        is ConnectTimeoutException,
        is SocketTimeoutException,
            -> MppError.NetworkTimeout.toFailure(this)

        is SendCountExceedException,
        is SerializationException,
            -> MppError.UnknownError.toFailure(this)

        else -> when {
            CancellationChecker.isCancellation(this) -> {
                MppError.NetworkTimeout.toFailure(this)
            }

            this is SSLPeerUnverifiedException -> {
                MppError.InvalidExpectCT.toFailure(this)
            }

            else -> MppError.NetworkUnreachable.toFailure(this)
        }
    }

}
