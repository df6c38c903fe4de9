package app.fixeddeposit

import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.readBytes

import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import api.headers.MfgHttpHeaders
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import app.mpp.report.RequestCatchingCoroutine
import logging.Logger
import network.isCancellation

// User API implementation. rOBM4114 builds the request, sends it, reads the
// response, retries while the failure is retryable and maps failures to
// application errors.
class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : UserApi {

    override suspend fun rOBM4114(request: ROBM4114Req) : ROBM4114Res {
        val url = "${config.url}/v1/user/get-phone-no-for-mobile-base"

        val result = runCatching {
            // Counts down 2, 1, 0, so at most three attempts are made.
            var attempt = 2
            var lastResult: Result<ROBM4114Res>? = null
            while(attempt >= 0) {
                val attemptResult = runCatching {
                    client.post {
                        MfgHttpHeaders.prepareRequest(this, config, true)
                        MfgHttpHeaders.setDeviceModel(this, config)
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        MfgHttpHeaders.setAcceptLanguage(this, config)
                        url(url)

                        setBody(request)

                        // Retries after the first attempt are marked as a lost connection
                        val connectionState = if ((2 - attempt) > 0) {
                            "lost"
                        } else {
                            // The first attempt (attempt 2, 2 - 2 = 0) gets null here. Attempts 1
                            // and 0 get "lost".
                            null
                        }
                        header("X-MFGAPP-Connection-State", connectionState)
                    }.also {
                        // Runs before the body is decoded, so a failure here skips decoding and
                        // counts as a failed attempt.
                        NullableSerializers.validate(it, config)
                    }.let { response ->
                        if (ROBM4114Res::class == OctetByteArray::class) {
                            OctetByteArray(response.readBytes()) as ROBM4114Res
                        } else {
                            response.body<ROBM4114Res>()
                        }
                    }
                }
                if (attemptResult.isSuccess) {
                    return@runCatching attemptResult.getOrThrow()
                }
                val throwable = attemptResult.exceptionOrNull()
                // Only cancellation failures are retried. Any other failure leaves the loop at
                // once and goes to the mapping below.
                if (throwable != null && !throwable.isCancellation) {
                    throw throwable
                }
                lastResult = attemptResult
                attempt--
            }
            // Reached only when all three attempts ended in cancellation. lastResult then holds
            // the last of them, so requireNotNull does not fail here.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching {
            // Every branch throws, so the result stays a failure carrying the mapped error. The
            // app's own exception types pass through unchanged.
            throw when (it) {
                is MppException, is BaseApiException, is WebViewApiException -> {
                    it
                }
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    MppError.NetworkTimeout.toFailure(it)
                }
                is SendCountExceedException,
                is SerializationException -> {
                    MppError.UnknownError.toFailure(it)
                }
                else -> {
                    // Cancellation is checked before the SSL case, so it maps to NetworkTimeout
                    // like the timeouts above.
                    if (it.isCancellation) {
                        MppError.NetworkTimeout.toFailure(it)
                    } else if (it is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toFailure(it)
                    } else {
                        MppError.NetworkUnreachable.toFailure(it)
                    }
                }
            }
        }

        val error = result.exceptionOrNull()
        // NOTE: Expect-CT の検証に失敗した場合は、設定にある送信先へレポートを送信する
        if (error is MppException && error.error == MppError.InvalidExpectCT) {
            // config.version is used as the report address. With no value, no report is sent. A
            // failed report is only logged, and the original error is still thrown below.
            config.version?.let { reportUrl ->
                runCatching {
                    withContext(
                        CoroutineScopes.ioScope,
                        RequestCatchingCoroutine(
                            reportUrl,
                            config
                        )
                    )
                }.onFailure { throwable ->
                    Logger.action("HttpClientExt : Invalid expect-CT report was failed.$throwable")
                }
            }
        }
        return result.getOrThrow()
    }
}
