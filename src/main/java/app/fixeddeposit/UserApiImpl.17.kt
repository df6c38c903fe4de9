package app.fixeddeposit

import app.concurrent.CoroutineScopes
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.check
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import network.isTimeoutError
import request.RequestHeaders
import app.config.AppConfig
import support.ByteArrayBody
import support.postExpectCtReport
import javax.net.ssl.SSLPeerUnverifiedException

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : UserApi {

    override suspend fun rOBM4106(req: ROBM4106Req): ROBM4106Res {
        val requestPath = "/v1/user/add-trans-limit"
        val requestUrl = UrlPaths.joinPath(config, StringBuilder(), requestPath)
        // Allows up to two retries, so at most three attempts in total; only timeout errors use
        // them.
        var maxRetryCount = 2
        while (true) {
            try {
                val response: HttpResponse = client.post {
                    with(RequestHeaders) {
                        prepareRequest(config, true)
                        addDeviceHeaders(config)
                        header("X-MFGAPP-OS-Name", config.getClientPlatform())
                        header("X-MFGAPP-OS-Version", config.getEforceApiVersion())
                        header("X-MFGAPP-App-Name", config.getLanguage())
                        header("X-MFGAPP-App-Version", config.getEforceLocalApiVersion())
                        header("X-MFGAPP-Bank-Code", config.getBankCode())
                        setAcceptLanguage(config)
                    }
                    url { takeFrom(requestUrl) }
                    setBody(req)
                    // The counter drops below 2 only after a timed-out attempt, so this header is
                    // sent on retries and never on the first attempt.
                    maxRetryCount.takeIf { it < 2 }?.let {
                        header("X-MFGAPP-Connection-State", "lost")
                    }
                }
                response.check(config)
                // Binary responses are wrapped as raw bytes instead of being deserialized
                return if (ROBM4106Res::class == ByteArrayBody::class) {
                    ByteArrayBody(response.readBytes()) as ROBM4106Res
                } else {
                    response.body()
                }
            } catch (t: Throwable) {
                // Post-decrement: a count of 2 or 1 allows another attempt, while 0 falls through
                // and the timeout is mapped and thrown below.
                if (t.isTimeoutError() && maxRetryCount-- > 0) {
                    continue
                }
                // Exceptions already of the app's own types are rethrown unchanged; everything
                // else is wrapped into an MppError failure.
                val exception = if (t !is MppException
                    && t !is BaseApiException
                    && t !is WebViewApiException
                ) {
                    when (t) {
                        is HttpRequestTimeoutException,
                        is ConnectTimeoutException,
                        is SocketTimeoutException
                            -> MppError.NetworkTimeout.toFailure(t)

                        is SendCountExceedException,
                        is SerializationException
                            -> MppError.UnknownError.toFailure(t)

                        else -> {
                            // Catches timeout errors not covered by the three types above; any
                            // other unrecognised throwable is treated as an unreachable network.
                            when {
                                t.isTimeoutError() -> MppError.NetworkTimeout.toFailure(t)
                                t is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(t)
                                else -> MppError.NetworkUnreachable.toFailure(t)
                            }
                        }
                    }
                } else {
                    t
                }
                // 期待CT無効時処理
                if (exception is MppException && exception.error == MppError.InvalidExpectCT) {
                    // With no registration platform, no report is sent. A failed report is only
                    // logged, so the caller always receives the original failure.
                    config.getRegistrationPlatform()?.let { reportUrl ->
                        // エラーのため、返却値なし
                        runCatching {
                            withContext(CoroutineScopes.ioScope) {
                                postExpectCtReport(reportUrl, config)
                            }
                        }.onFailure { e ->
                            val message = asMessage("Invalid expect-CT report was failed.", e, "message")
                            Logger.d("HttpClientExt : $message")
                        }
                    }
                }
                // Every failure path ends here; the loop leaves only by this throw or by the
                // return above.
                throw exception
            }
        }
    }

}
