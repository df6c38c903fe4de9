package app.fixeddeposit

import app.config.AppConfig
import app.mpp.report.OctetByteArray
import app.concurrent.CoroutineScopes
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
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.checkStatus
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import network.isCancellation

private const val LOGGING_PREFIX = "HttpClientExt"

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    override suspend fun rOBM4121(
        req: ROBM4121Req
    ): ROBM4121Res {
        val response: ROBM4121Res = call(HttpMethod.Post, "${config.baseUrl}/v1/user/get-address-list-by-postcode", req)
        return response
    }

    private suspend inline fun <reified REQ, reified RES : Any> call(
        method: HttpMethod,
        urlString: String,
        body: REQ,
    ): RES {
        return runCatching {
            var retry = 2

            var lastResult: Result<RES>? = null
            var result: Result<RES>

            do {
                // Only cancellation failures reach this point, so there are at most three attempts
                // (retry 2, 1, 0). The third failed attempt leaves retry at -1 and rethrows its
                // exception.
                if (retry < 0) {
                    // 例外が発生しなかった場合は何かしらのエラーでリトライに行き着いた場合なのでnullはありえない
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }

                result = kotlin.runCatching {
                    val response = client.request {
                        MfgHttpHeaders.prepareRequest(this, config, true)

                        // base headers
                        MfgHttpHeaders.appendCommonHeaders(this, config)
                        header("X-MFGAPP-OS-Name", config.osName)
                        header("X-MFGAPP-OS-Version", config.osVersion)
                        header("X-MFGAPP-App-Name", config.appName)
                        header("X-MFGAPP-App-Version", config.appVersion)
                        header("X-MFGAPP-Bank-Code", config.bankCode)
                        MfgHttpHeaders.appendOptionalHeaders(this, config)
                        url { takeFrom(urlString) }
                        setBody(body)
                        // Marks every attempt after the first one as a retry
                        header("X-MFGAPP-Connection-State", if (2 - retry > 0) "lost" else null)
                        this.method = method
                    }

                    // ステータスコードチェック
                    response.checkStatus(config)

                    // OctetByteArray responses bypass deserialization and carry the raw body
                    // bytes.
                    if (RES::class != OctetByteArray::class) {
                        // RES::classがOctetByteArray::ではない場合、通常のシリアライズ
                        response.body<RES>()
                    } else {
                        // RES::classがOctetByteArray:: の場合、OctetByteArrayとしてそのまま返却
                        OctetByteArray(response.readBytes()) as RES
                    }
                }
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()
                    // Every failure other than cancellation, including status errors from
                    // checkStatus, leaves the loop at once without a retry.
                    if (exception != null && !isCancellation(exception)) {
                        throw exception
                    }
                    // キャンセルの例外だったらリトライ
                    lastResult = result
                    retry--
                }
            } while (result.isFailure)

            // 例外が発生しない場合は成功しているので関数を抜ける
            result.getOrThrow()
        }.recoverCatching { throwable ->
            throw when {
                // App exceptions come first so they pass through unwrapped rather than falling
                // into the NetworkUnreachable default.
                throwable is MppException || throwable is BaseApiException || throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException || throwable is ConnectTimeoutException ||
                    throwable is SocketTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                throwable is SendCountExceedException || throwable is SerializationException ->
                    MppError.UnknownError.toException(throwable)
                // A cancellation reaching this point means all three attempts were cancelled, and
                // it is reported as a timeout.
                isCancellation(throwable) -> MppError.NetworkTimeout.toException(throwable)
                throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(throwable)
                else -> MppError.NetworkUnreachable.toException(throwable)
            }
        }.onFailure { throwable ->
            if ((throwable as? MppException)?.error == MppError.InvalidExpectCT) {
                val reportUri = config.expectCtReportUri
                if (reportUri != null) {
                    sendExpectCTReport(reportUri)
                }
            }
        }.getOrThrow()
    }

    private suspend inline fun sendExpectCTReport(
        reportUri: String
    ) {
        // ここでスローされた例外は捨てる
        val exception = runCatching {
            // 明示的に IO スレッドで実行するように
            withContext(CoroutineScopes.ioScope) {
                // The report goes through a separate client that is closed after one POST.
                HttpClient().use { reportClient -> reportClient.post(reportUri) }
            }
        }.exceptionOrNull()
        // A failed report is only logged, so it never replaces the exception already being thrown.
        if (exception != null) {
            val message = "Invalid expect-CT report was failed." + exception.message
            Logger.instance.log("$LOGGING_PREFIX : $message")
        }
    }
}
