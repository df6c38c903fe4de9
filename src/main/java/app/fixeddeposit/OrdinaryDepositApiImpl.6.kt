package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.AppDispatchers
import app.config.AppConfig
import app.http.BinaryResponse
import app.http.reportExpectCt
import app.network.isTimeout
import api.headers.MfgHttpHeaders
import logging.Logger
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
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * [OrdinaryDepositApi] の Ktor 実装。
 * 全リクエストに共通ヘッダを付与し、再試行時は X-MFGAPP-Connection-State ヘッダを付与する。
 * タイムアウト時の自動リトライあり。
 */
class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : OrdinaryDepositApi {

    override suspend fun rOBM0110(req: ROBM0110Req): ROBM0110Res {
        val url = "${config.baseUrl}/v1/ordinary-deposit/search-statement"
        // Two retries allow up to three POSTs in total, and only timeouts trigger another attempt.
        return requestWithRetry(url, 2, req)
    }

    /**
     * タイムアウトのみ最大 [retry] 回再試行する POST。最終失敗は [mapFailure] で [MppError] へ寄せて投げる。
     * [MppError.InvalidExpectCT] の場合は expect-CT レポートを送る。
     */
    private suspend inline fun <reified T : Any, reified B> requestWithRetry(
        url: String,
        retry: Int,
        body: B
    ): T {
        val result = runCatching {
            var remaining = retry
            var lastFailure: Result<T>? = null
            // Counts down from retry to 0, so retry = 2 makes 3 attempts. A negative retry makes
            // no request, and requireNotNull then throws, which mapFailure turns into
            // NetworkUnreachable.
            while (remaining > -1) {
                val attempt = runCatching {
                    // A fresh builder on every attempt, so headers from an earlier try are never
                    // carried over.
                    val builder = HttpRequestBuilder()
                    MfgHttpHeaders.prepare(builder, config, true)
                    MfgHttpHeaders.appendLeadingHeaders(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    MfgHttpHeaders.appendTrailingHeaders(builder, config)
                    builder.url { takeFrom(url) }
                    builder.setBody(body)
                    // 再試行時のみ付与（初回は null のため付与されない）
                    builder.header("X-MFGAPP-Connection-State", if (retry - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    // Runs before the body is read. Anything it throws is retried only if it
                    // counts as a timeout.
                    validateResponse(response, config)
                    // BinaryResponse takes the raw bytes and skips deserialization.
                    if (T::class == BinaryResponse::class) {
                        BinaryResponse(response.readBytes()) as T
                    } else {
                        response.body<T>()
                    }
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Any non-timeout failure ends the loop at once, without retrying.
                if (error != null && !error.isTimeout()) throw error
                lastFailure = attempt
                remaining--
            }
            // Rethrows the last timeout once every attempt has failed.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }
        // A success passes through unchanged. A failure is replaced by the mapped exception.
        val mapped: Result<T> = result.recoverCatching { throw it.mapFailure() }

        // InvalidExpectCT の場合のみ expect-CT レポートを送る（失敗はログのみ）。
        if ((mapped.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            val host = config.expectCtReportUri
            if (host != null) {
                // A failed report is only logged. The caller still gets the original mapped error.
                runCatching {
                    withContext(AppDispatchers.io) { reportExpectCt(host, config) }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.$e"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        return mapped.getOrThrow()
    }

    /**
     * エラーを [MppError] へ寄せる。
     * アプリ側の例外はそのまま、タイムアウト系は NetworkTimeout、送信上限超過・デシリアライズ失敗は UnknownError、
     * SSL 検証失敗は InvalidExpectCT、それ以外は NetworkUnreachable。
     */
    private fun Throwable.mapFailure(): Throwable {
        // Order matters here. App exceptions come first so they are never wrapped again, and the
        // explicit timeout types are matched before the general isTimeout() check in else.
        return when (this) {
            is MppException,
            is BaseApiException,
            is WebViewApiException -> this

            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException -> MppError.NetworkTimeout.toException(this)

            is SendCountExceedException,
            is SerializationException -> MppError.UnknownError.toException(this)

            else -> if (isTimeout()) {
                MppError.NetworkTimeout.toException(this)
            } else if (this is SSLPeerUnverifiedException) {
                MppError.InvalidExpectCT.toException(this)
            } else {
                MppError.NetworkUnreachable.toException(this)
            }
        }
    }
}
