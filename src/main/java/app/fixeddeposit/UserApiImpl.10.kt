package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.api.request.RequestDecorator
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
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    override suspend fun callRobm4105(req: ROBM4105Req): ROBM4105Res {
        val url = UrlUtils.buildUrl(config, "/v1/user/add-mail-address")

        // The loop runs while remaining is 0 or more, so this allows up to three attempts in all
        // (remaining 2, 1, 0).
        val retryMax = 2
        val attemptsResult = runCatching<ROBM4105Res> {
            var remaining = retryMax
            var lastFailure: Result<ROBM4105Res>? = null
            // Timed-out attempts are repeated until the remaining count drops below zero
            while (-1 < remaining) {
                val attempt = runCatching {
                    val response = client.request {
                        RequestDecorator.prepare(this, config, true)
                        RequestDecorator.decorateBefore(this, config)
                        header("X-MFGAPP-OS-Name", config.osName)
                        header("X-MFGAPP-OS-Version", config.osVersion)
                        header("X-MFGAPP-App-Name", config.appName)
                        header("X-MFGAPP-App-Version", config.appVersion)
                        header("X-MFGAPP-Bank-Code", config.bankCode)
                        RequestDecorator.decorateAfter(this, config)
                        url { takeFrom(url) }
                        setBody(req)
                        // Every attempt after the first is sent with "lost"; the first attempt
                        // passes null instead.
                        header("X-MFGAPP-Connection-State", if (retryMax - remaining > 0) "lost" else null)
                        method = HttpMethod.Post
                    }
                    response.validateResponse(config)
                    // Raw byte payloads are wrapped as they are; other types are deserialized
                    if (ROBM4105Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4105Res
                    } else {
                        response.body<ROBM4105Res>()
                    }
                }

                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                val exception = attempt.exceptionOrNull()
                // Only timeout errors are retried; any other failure leaves the loop at once and
                // goes straight to the error mapping below.
                if (exception != null && !exception.isTimeoutError()) {
                    throw exception
                }
                lastFailure = attempt
                remaining--
            }
            // lastFailure is set here because the loop only ends after a timed-out attempt, and at
            // least one attempt always runs.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // Every failure is rethrown as the mapped error, so the result stays a failure and only
        // its exception changes.
        val result: Result<ROBM4105Res> = attemptsResult.recoverCatching { exception ->
            val mppError: Throwable = when (exception) {
                is MppException, is BaseApiException, is WebViewApiException -> {
                    exception
                }

                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    MppError.NetworkTimeout.toFailure(exception)
                }

                is SendCountExceedException,
                is SerializationException -> {
                    MppError.UnknownError.toFailure(exception)
                }

                else -> {
                    // This check comes before the SSL check, so a timeout-like error is reported
                    // as a timeout even when its type is not listed above.
                    if (exception.isTimeoutError()) {
                        MppError.NetworkTimeout.toFailure(exception)
                    } else if (exception is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toFailure(exception)
                    } else {
                        MppError.NetworkUnreachable.toFailure(exception)
                    }
                }
            }
            throw mppError
        }

        val failure = result.exceptionOrNull()
        // Only an InvalidExpectCT failure sends a report, and only when config.version is set.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            config.version?.let { version ->
                runCatching {
                    withContext(CoroutineScopes.ioDispatcher) {
                        sendExpectCtReport(version, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.${e.message}"
                    Logger.d("HttpClientExt : $message")
                }
            }
        }
        return result.getOrThrow()
    }

}
