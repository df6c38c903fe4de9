package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import app.concurrent.CoroutineScopes
import app.http.ByteArrayResponse
import app.http.sendExpectCtReport
import logging.AppLogger
import app.network.KotlinCancellationChecker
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
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass

class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : CardSettingsApi {
    // Balance request (ROBM0606) with retries, error mapping and expect-CT reporting.
    override suspend fun callRobm0606(req: ROBM0606Req): ROBM0606Res {
        val url = UrlJoiner.join(config, StringBuilder(), "/v1/sav-deposit/get-balance")

        val result =
            runCatching {
                var lastFailure: Result<ROBM0606Res>? = null
                // Three attempts in total: the remaining counts 2, 1 and 0 each send a request,
                // and reaching -1 ends the loop.
                var lostRetryRemaining = 2
                var attempt: Result<ROBM0606Res>
                while (true) {
                    // All attempts used up: rethrow the last failure
                    if (lostRetryRemaining < 0) {
                        // lastFailure is set before every decrement, so it is non-null whenever
                        // this line is reached.
                        throw requireNotNull(lastFailure?.exceptionOrNull())
                    }
                    attempt =
                        runCatching {
                            val response =
                                HttpStatement(
                                    HttpRequestBuilder().apply {
                                        MfgHttpHeaders.prepare(this, config, true)
                                        MfgHttpHeaders.setDeviceModel(this, config)
                                        header("X-MFGAPP-OS-Name", config.osName())
                                        header("X-MFGAPP-OS-Version", config.osVersion())
                                        header("X-MFGAPP-App-Name", config.appName())
                                        header("X-MFGAPP-App-Version", config.appVersion())
                                        header("X-MFGAPP-Bank-Code", config.bankCode())
                                        MfgHttpHeaders.setBankCode(this, config)
                                        this.url { takeFrom(url) }
                                        setBody(req)
                                        // Attempts after the first one are flagged as a lost connection
                                        val connectionState = if (2 - lostRetryRemaining > 0) "lost" else null
                                        header("X-MFGAPP-Connection-State", connectionState)
                                        method = HttpMethod.Post
                                    },
                                    client,
                                ).execute()
                            validateResponse(response, config)
                            // Byte-array responses are read raw, everything else is deserialized
                            if (ROBM0606Res::class != ByteArrayResponse::class as KClass<*>) {
                                response.body<ROBM0606Res>()
                            } else {
                                ByteArrayResponse(response.readBytes()) as ROBM0606Res
                            }
                        }
                    if (attempt.isSuccess) break
                    val error = attempt.exceptionOrNull()
                    // Only timeouts are retried; any other failure leaves the loop at once and
                    // goes straight to the mapping below.
                    if (error != null && !KotlinCancellationChecker.isTimeout(error)) throw error
                    lastFailure = attempt
                    lostRetryRemaining--
                }
                // The loop is only left through the success break, so this never throws here.
                attempt.getOrThrow()
            }

        val throwable =
            result.fold(
                onSuccess = { return it },
                onFailure = { it },
            )

        // Exceptions already in the app's own types pass through unchanged, and anything
        // unrecognised ends up as NetworkUnreachable.
        val mppError =
            when (throwable) {
                is MppException -> throwable
                is BaseApiException -> throwable
                is WebViewApiException -> throwable
                is HttpRequestTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                is ConnectTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                is SocketTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                is SendCountExceedException -> MppError.UnknownError.toException(throwable)
                is SerializationException -> MppError.UnknownError.toException(throwable)
                else ->
                    when {
                        KotlinCancellationChecker.isTimeout(throwable) -> MppError.NetworkTimeout.toException(throwable)
                        // An SSL peer verification failure is the only case mapped to
                        // InvalidExpectCT, which is what triggers the report below.
                        throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(throwable)
                        else -> MppError.NetworkUnreachable.toException(throwable)
                    }
            }

        // Reporting is best-effort. With no report URL nothing is sent, and a failed report is
        // only logged, so the caller still gets mppError.
        if ((mppError as? MppException)?.error == MppError.InvalidExpectCT) {
            config.expectCtReportUrl()?.let { reportUrl ->
                runCatching {
                    withContext(CoroutineScopes.dispatcher()) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure { e ->
                    AppLogger.log("HttpClientExt : Invalid expect-CT report was failed.$e")
                }
            }
        }

        throw mppError
    }
}
