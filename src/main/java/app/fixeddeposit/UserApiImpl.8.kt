package app.fixeddeposit

import app.concurrent.CoroutineScopes
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import logging.Logger
import app.mpp.report.RequestCatchingCoroutine
import app.network.putIfNotNull
import api.headers.MfgHttpHeaders
import app.coroutines.CancellationChecker

import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class UserApiImpl (private val client: HttpClient, private val config: AppConfig) : UserApi {

    override suspend fun callRobm4108(signRobm4108p: ROBM4108Req): ROBM4108Res {
        val baseURL = RequestBuilderUtil.createBuilder()
        val url = UrlBuilder.build(config, baseURL, "/v1/user/pincode_check")
        val retryTimes = 2
        var remaining = retryTimes
        var lastFailure: Result<ROBM4108Res>? = null
        var ret: Result<ROBM4108Res>
        // Retries only while the failure is accepted by CancellationChecker; other failures end at once
        while (true) {
            // With retryTimes = 2, attempts run with retry 2, 1 and 0, so at most three requests
            // are sent before the last retried failure is rethrown here.
            if (remaining <= -1) {
                // lastFailure is always set before remaining can drop to -1, so requireNotNull
                // does not fail here.
                ret = runCatching<ROBM4108Res> { throw requireNotNull(lastFailure?.exceptionOrNull()) }
                break
            }
            val retry = remaining
            ret = runCatching {
                val builder = HttpRequestBuilder().apply {
                    MfgHttpHeaders.addDeviceId(this, config, true)
                    MfgHttpHeaders.setDeviceModel(this, config)
                    putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                    putIfNotNull("X-MFGAPP-OS-Version", config.token)
                    putIfNotNull("X-MFGAPP-App-Name", config.language)
                    putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                    putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                    MfgHttpHeaders.setAcceptLanguage(this, config)
                    this.url { takeFrom(url) }
                    setBody(signRobm4108p)
                    // Marks every attempt after the first one
                    val connectionState = if (retryTimes - retry > 0) "lost" else null
                    putIfNotNull("X-MFGAPP-Connection-State", connectionState)
                    method = HttpMethod.Post
                }
                val response = HttpStatement(builder, client).execute()

                NullableSerializers.checkResponse(response, config)

                response.body<ROBM4108Res>()
            }
            // A successful body ends the loop at once and skips all mapping below.
            val throwable = ret.exceptionOrNull() ?: break
            if (!CancellationChecker.isCancellation(throwable)) {
                break
            }
            lastFailure = ret
            remaining = retry - 1
        }

        // Maps the final failure to an MppError
        ret = ret.recoverCatching { throwable ->
            val mappedThrowable = when {
                // Exceptions that are already API errors pass through unchanged. The first
                // matching branch wins, so later checks only see other types.
                throwable is MppException ||
                    throwable is BaseApiException ||
                    throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException ||
                    throwable is ConnectTimeoutException ||
                    throwable is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SendCountExceedException ||
                    throwable is SerializationException -> MppError.UnknownError.toFailure(throwable)
                // A failure that used up its retries arrives here and is reported as a timeout.
                CancellationChecker.isCancellation(throwable) -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(throwable)
                else -> MppError.NetworkUnreachable.toFailure(throwable)
            }
            // Throwing inside recoverCatching keeps the result a failure, now holding the mapped
            // throwable.
            throw mappedThrowable
        }

        val failure = ret.exceptionOrNull()
        if (failure != null) {
            val mappedThrowable = failure as? MppException
            // Only an InvalidExpectCT failure triggers a report. A null config.version skips it.
            if (mappedThrowable?.error == MppError.InvalidExpectCT) {
                config.version?.also { reportUrl ->
                    runCatching {
                        // The report runs on CoroutineScopes.dispatcher. Its own failure is only
                        // logged and never replaces the mapped failure.
                        withContext<HttpResponse>(CoroutineScopes.dispatcher) {
                            RequestCatchingCoroutine(reportUrl, config).run()
                        }
                    }.onFailure { throwable ->
                        val message = MessageFormatter.format("Invalid expect-CT report was failed.", throwable, "message")
                        Logger.log("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        // Returns the response body, or throws the mapped failure.
        return ret.getOrThrow()
    }

}
