package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import app.http.putIfNotNull
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.postExpectCtReport
import app.util.isCancellation
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.checkResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import javax.net.ssl.SSLPeerUnverifiedException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import kotlinx.serialization.SerializationException

internal class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : CardSettingsApi {

    override suspend fun rOBM0603(req: ROBM0603Req): ROBM0603Res {
        val baseUrl = StringBuilder()
        val url = UrlBuilder.build(config, baseUrl, "/v1/sav-deposit/upd-deposit")
        val res = postWithRetry<ROBM0603Req, ROBM0603Res>(
            url = url, body = req, retries = 2
        )
        return res
    }

    private suspend inline fun <reified B, reified T : Any> postWithRetry(
        url: String,
        body: B,
        retries: Int,
    ): T {
        val result = runCatching<T> {
            var lastError: Throwable? = null
            // Makes retries + 1 attempts; with retries = 2 as in rOBM0603 that is three requests,
            // indexes 0 to 2.
            repeat(times = retries + 1) { index ->
                try {
                    val builder = HttpRequestBuilder()
                    MfgHttpHeaders.addDeviceId(builder, config, true)
                    MfgHttpHeaders.setDeviceModel(builder, config)
                    builder.putIfNotNull("X-MFGAPP-OS-Name", config.osName)
                    builder.putIfNotNull("X-MFGAPP-OS-Version", config.osVersion)
                    builder.putIfNotNull("X-MFGAPP-App-Name", config.appName)
                    builder.putIfNotNull("X-MFGAPP-App-Version", config.appVersion)
                    builder.putIfNotNull("X-MFGAPP-Bank-Code", config.bankCode)
                    MfgHttpHeaders.setAcceptLanguage(builder, config)
                    builder.url { takeFrom(url) }
                    builder.setBody(body)
                    // The first attempt passes null here, so only the second and later attempts
                    // carry a "lost" connection state.
                    val connectionState = if (index > 0) "lost" else null
                    builder.putIfNotNull("X-MFGAPP-Connection-State", connectionState)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    checkResponse(response, config)
                    // Needs reified T. OctetByteArray responses are read as raw bytes rather than
                    // deserialized.
                    return@runCatching if (T::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as T
                    } else {
                        response.body<T>()
                    }
                } catch (error: Throwable) {
                    // Only failures that count as a cancellation are retried.
                    if (!error.isCancellation()) throw error
                    lastError = error
                }
            }
            // Reached only when every attempt failed with a cancellation-type error; lastError
            // then holds the last one, and modeError maps it to NetworkTimeout.
            throw requireNotNull(lastError)
        }.recoverCatching { error -> throw error.modeError() }

        // Inspects the error after modeError, so an SSLPeerUnverifiedException arrives here as
        // InvalidExpectCT.
        result.onFailure { error ->
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                // The report is sent only when a report URL is configured. A failed report is only
                // logged, and the original error is still thrown below.
                config.expectCtUrl?.let { reportUri ->
                    runCatching {
                        withContext(CoroutineScopes.ioDispatcher) {
                            postExpectCtReport(reportUri, config)
                        }
                    }.onFailure {
                        val message = "Invalid expect-CT report was failed.$it"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        return result.getOrThrow()
    }

    /**
     * Exceptions already of an API type pass through unchanged. The explicit timeout types are
     * matched before the isCancellation check, so they always map to NetworkTimeout.
     */
    private fun Throwable.modeError(): Throwable = when (this) {
        is MppException -> this
        is BaseApiException -> this
        is WebViewApiException -> this
        is HttpRequestTimeoutException -> MppError.NetworkTimeout.parseError(this)
        is ConnectTimeoutException -> MppError.NetworkTimeout.parseError(this)
        is SocketTimeoutException -> MppError.NetworkTimeout.parseError(this)
        is SendCountExceedException -> MppError.UnknownError.parseError(this)
        is SerializationException -> MppError.UnknownError.parseError(this)
        else -> when {
            this.isCancellation() -> MppError.NetworkTimeout.parseError(this)
            this is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.parseError(this)
            else -> MppError.NetworkUnreachable.parseError(this)
        }
    }

}
