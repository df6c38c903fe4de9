/*
 * Sends the two contact-branch requests over a shared HTTP client and returns their decoded
 * responses. Both public calls build an endpoint URL from the config and pass a request block to
 * one generic POST helper. That helper adds the common headers, validates the response and decodes
 * it. Timeout-classified failures are retried, and every other failure goes straight to a
 * translator that maps it to an MPP failure. An expect-CT failure also triggers a report before it
 * is thrown.
 */
package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6002Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import api.headers.MfgHttpHeaders

/**
 * [Robm6000Api] の Ktor クライアントによる実装。
 *
 * [HttpClient] を介して ROBM600x エンドポイントを呼び出す:
 *   - [isCancellation] に該当する失敗は最大 2 回まで再試行する
 *   - 失敗は [MppError] に変換して投げる
 *   - [MppError.InvalidExpectCT] の場合は expect-CT 違反の報告を行う
 */
class ContactApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : Robm6000Api {

    override suspend fun query6001(req: ROBM6001Req): ROBM6001Res {
        // Each call passes a fresh StringBuilder when building the URL from the config.
        val endpoint = joinServiceURL(config, StringBuilder(), "/v1/contact/get-branch-list")
        return request<ROBM6001Res> {
            url { setPath(endpoint) }
            setBody(req)
        }
    }

    override suspend fun submit6002(req: ROBM6002Req): ROBM6002Res {
        // Built the same way as the branch-list call, differing only in path and in request and
        // response types.
        val endpoint = joinServiceURL(config, StringBuilder(), "/v1/contact/get-branch-info")
        return request<ROBM6002Res> {
            url { setPath(endpoint) }
            setBody(req)
        }
    }

    /**
     * 共通ヘッダを付けて POST し、レスポンスを [R] として返す。失敗時は再試行する。
     */
    private suspend inline fun <reified R> request(
        crossinline block: HttpRequestBuilder.() -> Unit,
    ): R {
        // Counts the retries left: starting at 2, the request is attempted at most three times
        // before the last failure is translated.
        var remaining = 2
        while (true) {
            // runCatching captures any exception from sending, validating or decoding, so each one
            // is judged by the retry rule below.
            val result = runCatching<R> {
                val response = client.post {
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                    }
                    // The caller's block runs after the common headers, so its URL and body are
                    // set on the same builder.
                    block()
                    // 再試行時のみ接続状態 "lost" を送る（null のときヘッダは付かない）
                    header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                }
                // Validation runs before the body is read, so a rejected response never reaches
                // decoding.
                validateResponse(response, config)
                // R is reified, so OctetByteArray callers get the body bytes without deserialization.
                if (R::class == OctetByteArray::class) {
                    OctetByteArray(response.readBytes()) as R
                } else {
                    // Any other R is decoded from the response body by the client.
                    response.body<R>()
                }
            }
            val e = result.exceptionOrNull()
            // A success returns at once; the loop only continues after a failure.
            if (e == null) return result.getOrThrow()
            // A non-timeout error fails on its first occurrence, while a timeout is retried until
            // remaining reaches zero. Example: three timeouts in a row see remaining as 2, 1 and
            // then 0, and the third is thrown via failWith. The second and third attempts carry
            // the "lost" connection-state header.
            if (remaining == 0 || !isTimeoutError(e)) failWith(e)
            remaining--
        }
    }

    /**
     * 例外を MPP 共通の failure 形式に変換して投げる。
     * - [MppException] / [BaseApiException] / [WebViewApiException] はそのまま投げる。
     * - タイムアウト系と cancellation 系は NetworkTimeout に倒す。
     * - [SendCountExceedException] / [SerializationException] は UnknownError に倒す。
     * - [SSLPeerUnverifiedException] は InvalidExpectCT に倒す。
     * - その他は NetworkUnreachable に倒す。
     */
    private suspend fun failWith(failure: Throwable): Nothing {
        // Branch order matters. The explicit timeout types are matched before the generic
        // isTimeoutError check. isTimeoutError is consulted before the SSL check, so a failure it
        // classifies as a timeout becomes NetworkTimeout even if it is an
        // SSLPeerUnverifiedException.
        val translated = when (failure) {
            is MppException, is BaseApiException, is WebViewApiException -> failure
            is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(failure)
            is SendCountExceedException, is SerializationException -> MppError.UnknownError.toFailure(failure)
            else -> when {
                isTimeoutError(failure) -> MppError.NetworkTimeout.toFailure(failure)
                failure is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(failure)
                else -> MppError.NetworkUnreachable.toFailure(failure)
            }
        }

        // CT 違反は報告してから元のエラーを投げる
        if (translated is MppException && translated.error == MppError.InvalidExpectCT) {
            // With no config.getCachedValue(), no report is sent, but the error is still thrown.
            config.getCachedValue()?.let { appVersion ->
                try {
                    // The report is sent on the IO dispatcher. Any error from it is caught and
                    // only logged, so the translated failure is still what the caller receives.
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(appVersion, config)
                    }
                } catch (reportError: Throwable) {
                    val message = "Invalid expect-CT report was failed.${reportError.message}"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // This function always throws, so its return type is Nothing and callers such as request
        // need no return path after calling it.
        throw translated
    }
}
