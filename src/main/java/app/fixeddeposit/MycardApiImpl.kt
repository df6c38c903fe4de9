/*
 * Calls four mycard endpoints and returns their responses as typed objects. Each public method
 * gives send a path and, if it has one, a request body. send builds the full URL and calls attempt
 * again while the failure counts as a timeout. attempt sets headers from config, executes the
 * request, validates the response and decodes the body. A failure left after the retries passes
 * through mapError, and a certificate-pinning failure also sends an Expect-CT report before the
 * error is rethrown.
 */
package app.fixeddeposit

import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import api.headers.MfgHttpHeaders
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
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9003Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9003Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9004Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import javax.net.ssl.SSLPeerUnverifiedException
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray

class MycardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : Robm9000Api {
    /**
     * A new StringBuilder is passed on each call, so no buffer is shared between requests.
     */
    private fun buildUrl(path: String): String = joinServiceURL(config, StringBuilder(), path)

    override suspend fun submit9002(req: ROBM9002Req): ROBM9002Res {
        return this.send<ROBM9002Res>("/v1/mycard/del-mycard") { setBody(req) }
    }

    override suspend fun fetch9004(): ROBM9004Res {
        return this.send<ROBM9004Res>("/v1/mycard/get-mycard-options")
    }

    override suspend fun submit9003(req: ROBM9003Req): ROBM9003Res {
        return this.send<ROBM9003Res>("/v1/mycard/upd-recommend-status") { setBody(req) }
    }

    override suspend fun fetch9001(): ROBM9001Res {
        return this.send<ROBM9001Res>("/v1/mycard/get-mycard")
    }

    private suspend inline fun <reified T : Any> send(
        path: String,
        setRequestBody: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val url = buildUrl(path)
        // With limit 2 the loop runs for remaining 2, 1 and 0, so a request is tried at most three
        // times.
        val limit = 2
        // 再試行可能なエラーの間は最大 limit 回まで再試行する
        val result: Result<T> = runCatching retry@{
            var remaining = limit
            var lastFailure: Result<T>? = null
            while (remaining > -1) {
                // remaining is passed on so that attempt can tell the first try (2) from the
                // retries (1 and 0).
                val attemptResult = runCatching { attempt<T>(url, remaining, setRequestBody) }
                if (attemptResult.isSuccess) return@retry attemptResult.getOrThrow()
                val error = attemptResult.exceptionOrNull()
                // Any error that isTimeoutError does not accept leaves the loop at once and is
                // never retried.
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = attemptResult
                remaining--
            }
            // This is reached only after every try timed out, so lastFailure is set and the last
            // timeout is rethrown.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }
        // A success is kept unchanged. A failure is replaced by the Throwable that mapError
        // returns.
        val outcome: Result<T> = when (val error = result.exceptionOrNull()) {
            null -> result
            else -> runCatching { throw mapError(error) }
        }
        // Expect-CT 違反の場合はレポートを送信する
        if ((outcome.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // The report is sent only when config holds a cached value, which is used as the
            // report destination.
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed.$error"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        return outcome.getOrThrow()
    }

    private suspend inline fun <reified T : Any> attempt(
        requestUrl: String,
        retries: Int,
        setRequestBody: HttpRequestBuilder.() -> Unit,
    ): T {
        val builder: HttpRequestBuilder = HttpRequestBuilder().apply {
            with(MfgHttpHeaders) { addDeviceId(config, true) }
            with(MfgHttpHeaders) { setDeviceModel(config) }
            putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
            putIfNotNull("X-MFGAPP-OS-Version", config.token)
            putIfNotNull("X-MFGAPP-App-Name", config.language)
            putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
            putIfNotNull("X-MFGAPP-Bank-Code", config.region)
            with(MfgHttpHeaders) { setAcceptLanguage(config) }
            url { takeFrom(requestUrl) }
            setRequestBody()
            // The first try has retries 2, so this header is left out. Retries 1 and 0 send it as
            // "lost".
            putIfNotNull("X-MFGAPP-Connection-State", if (retries < 2) "lost" else null)
            // Every call is a POST, including the fetch methods that send no body.
            method = HttpMethod.Post
        }
        val response: HttpResponse = HttpStatement(builder, client).execute()
        // Validation runs before the body is read, so a response it rejects is never decoded.
        validateResponse(response, config)
        // バイナリ応答は本文のバイト列をそのまま包んで返す
        return if (T::class == OctetByteArray::class) {
            OctetByteArray(response.readBytes()) as T
        } else {
            response.body<T>()
        }
    }

    /**
     * The checks run in order and the first match decides the mapped error.
     */
    private fun mapError(e: Throwable): Throwable {
        // 二重ラッピングを防ぐ
        if (e is MppException ||
            e is BaseApiException ||
            e is WebViewApiException
        ) {
            // Errors already in these types, such as ones raised by validateResponse, are returned
            // as they are.
            return e
        }

        if (e is HttpRequestTimeoutException ||
            e is ConnectTimeoutException ||
            e is SocketTimeoutException
        ) {
            return MppError.NetworkTimeout.toFailure(e)
        }
        if (e is SendCountExceedException) {
            return MppError.UnknownError.toFailure(e)
        }

        if (e is SerializationException) {
            return MppError.UnknownError.toFailure(e)
        }
        // After the specific Ktor timeouts, any other error that isTimeoutError accepts also
        // becomes NetworkTimeout.
        if (isTimeoutError(e)) {
            return MppError.NetworkTimeout.toFailure(e)
        }
        // Cert Pinning
        if (e is SSLPeerUnverifiedException) {
            // This mapping is what makes send post an Expect-CT report.
            return MppError.InvalidExpectCT.toFailure(e)
        }
        // Any error not matched above is reported as NetworkUnreachable.
        return MppError.NetworkUnreachable.toFailure(e)
    }
}
