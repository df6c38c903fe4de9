package app.fixeddeposit

import config.ApiConfig
import dispatcher.AppDispatchers
import exception.ApiException
import exception.ApiResponseException
import app.api.errors.MppException
import headers.RequestHeaders
import http.ByteArrayResponse
import http.postExpectCtReport
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.readBytes
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import network.isTimeout

class CardApiImpl(
    private val client: HttpClient,
    private val config: ApiConfig,
) : CardApi {

    /**
     * Posts to the upd-debitcard-stopped endpoint, making up to three attempts, and turns any
     * failure into an MppError throwable unless it is already an MppException, ApiException or
     * ApiResponseException.
     */
    override suspend fun rOBM5102() {
        val url = "${config.baseUrl()}/v1/card/upd-debitcard-stopped"
        val result = runCatching {
            // The loop runs while retryCount is 2, 1 and 0, so there are at most three attempts.
            var retryCount = 2
            var lastResult: Result<Unit>? = null
            // Retries only while the failure is a timeout
            while (retryCount > -1) {
                val attempt = runCatching {
                    val response = client.post {
                        with(RequestHeaders) {
                            setAuthorization(config, true)
                            setCommonHeaders(config)
                        }
                        header("X-MFGAPP-OS-Name", config.osName())
                        header("X-MFGAPP-OS-Version", config.osVersion())
                        header("X-MFGAPP-App-Name", config.appName())
                        header("X-MFGAPP-App-Version", config.appVersion())
                        header("X-MFGAPP-Bank-Code", config.bankCode())
                        with(RequestHeaders) {
                            setDeviceHeaders(config)
                        }
                        url { takeFrom(url) }
                        // Marks every attempt after the first one
                        header(
                            "X-MFGAPP-Connection-State",
                            if (2 - retryCount > 0) {
                                "lost"
                            } else {
                                // A null value adds no header, so the first attempt sends none.
                                null
                            }
                        )
                    }
                    validateResponse(response, config)
                    // Raw bytes are only read when the expected body type is ByteArrayResponse
                    if (Unit::class as KClass<*> == ByteArrayResponse::class) {
                        ByteArrayResponse(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // A failure that is not a timeout skips the remaining attempts and goes straight
                // to the error mapping below.
                if (error != null && !isTimeout(error)) throw error
                lastResult = attempt
                retryCount--
            }
            // This is reached only after every attempt timed out, so lastResult is always set and
            // the last timeout is the one rethrown.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { cause ->
            throw when (cause) {
                is MppException, is ApiException, is ApiResponseException -> cause
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(cause)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(cause)
                else -> if (isTimeout(cause)) {
                    // The timeout check comes before the SSL check, so an error that isTimeout
                    // accepts is never mapped to InvalidExpectCT.
                    MppError.NetworkTimeout.toThrowable(cause)
                } else if (cause is SSLPeerUnverifiedException) {
                    MppError.InvalidExpectCT.toThrowable(cause)
                } else {
                    MppError.NetworkUnreachable.toThrowable(cause)
                }
            }
        }

        // An invalid expect-CT failure is reported before the error is rethrown
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.expectCtReportUri()
            if (reportUri != null) {
                // A failed report is only logged, so the caller still receives the InvalidExpectCT
                // error.
                runCatching {
                    withContext(AppDispatchers.io) {
                        postExpectCtReport(reportUri, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed. $e"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // This returns Unit on success, or throws the mapped error.
        result.getOrThrow()
    }
}
