package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.RequestCatchingCoroutine
import app.network.CancellationChecker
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
import jp.co.qualatro.rgra.feature.jalmera.validate
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : CardSettingsApi {

    // Sends the add-account request (ROBM0604) with retries, maps failures to MppError
    // and sends an expect-CT report when the certificate could not be verified.
    override suspend fun callRobm0604(req: ROBM0604Req): ROBM0604Res {
        val requestUrl = UrlBuilder.build(config, StringBuilder(), "/v1/sav-deposit/add-account")
        // attempt counts down 2, 1, 0, giving three tries in total; once it drops below zero the
        // last retryable failure is rethrown.
        var attempt = 2
        var earlier: Result<ROBM0604Res>? = null
        var result: Result<ROBM0604Res> = runCatching {
            var asResult: Result<ROBM0604Res>
            while (true) {
                if (attempt < 0) {
                    // earlier is always set before attempt is decremented, so it is non-null here.
                    throw requireNotNull(earlier?.exceptionOrNull())
                }
                asResult = runCatching {
                    val response = client.request {
                        MfgHttpHeaders.addDeviceId(this, config, true)
                        MfgHttpHeaders.setDeviceModel(this, config)
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        MfgHttpHeaders.setAcceptLanguage(this, config)
                        url { takeFrom(requestUrl) }
                        setBody(req)
                        val retryCount = 2
                        // 0 on the first try, then 1 and 2 on the retries.
                        val iterationCount = retryCount - attempt
                        // Marks requests that are retries of an earlier failed attempt
                        val stateValue = if (iterationCount > 0) "lost" else null
                        // Null on the first try, so the header is only sent on retries.
                        header("X-MFGAPP-Connection-State", stateValue)
                        method = HttpMethod.Post
                    }
                    response.validate(config)
                    if (ROBM0604Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM0604Res
                    } else {
                        response.body<ROBM0604Res>()
                    }
                }
                if (asResult.isSuccess) {
                    break
                }
                val ex = asResult.exceptionOrNull()
                // Non-retryable failures leave the loop at once, with no further tries.
                if (ex != null && !CancellationChecker.isRetryable(ex)) {
                    throw ex
                }
                earlier = asResult
                attempt--
            }
            asResult.getOrThrow()
        }

        val failure = result.exceptionOrNull()
        if (failure != null) {
            result = runCatching {
                val mappedError = when (failure) {
                    is MppException,
                    is BaseApiException,
                    is WebViewApiException -> {
                        // These are already app-level errors and pass through unchanged.
                        failure
                    }

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException,
                    is SocketTimeoutException -> {
                        MppError.NetworkTimeout.toFailure(failure)
                    }

                    is SendCountExceedException,
                    is SerializationException -> {
                        MppError.UnknownError.toFailure(failure)
                    }

                    else -> {
                        // Checked before the SSL case, so any exception isRetryable accepts
                        // becomes NetworkTimeout even if it is an SSLPeerUnverifiedException.
                        if (CancellationChecker.isRetryable(failure)) {
                            MppError.NetworkTimeout.toFailure(failure)
                        } else if (failure is SSLPeerUnverifiedException) {
                            MppError.InvalidExpectCT.toFailure(failure)
                        } else {
                            MppError.NetworkUnreachable.toFailure(failure)
                        }
                    }
                }
                // Thrown inside runCatching so result carries the mapped error instead of the raw
                // one.
                throw mappedError
            }
        }

        val finalError = result.exceptionOrNull()
        if (finalError is MppException && finalError.error == MppError.InvalidExpectCT) {
            // No report is sent when config.version is null.
            config.version?.let { reportUrl ->
                runCatching {
                    // A failed report is only logged; the caller still receives the
                    // InvalidExpectCT error.
                    withContext(CoroutineScopes.dispatcher, RequestCatchingCoroutine(reportUrl, config, null))
                }
                    .onFailure { reportError ->
                        val message = "Invalid expect-CT report was failed.${reportError.message}"
                        Logger.log("HttpClientExt : $message")
                    }
            }
        }
        return result.getOrThrow()
    }
}
