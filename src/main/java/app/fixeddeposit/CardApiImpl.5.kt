package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.AppLogger
import app.mpp.report.OctetByteArray
import app.mpp.report.postExpectCtReport
import app.network.isTimeoutError
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5106Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException

class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : DepositAccountApi {

    override suspend fun updateSettings(req: ROBM5106Req) {
        val urlString = "${config.getBaseUrl()}/v1/card/upd-debitcard-application"
        val maxRetries = 2

        // タイムアウト系のエラーに限り maxRetries 回まで再試行する
        val result = runCatching {
            var lastResult: Result<Unit>? = null
            var retriesLeft = maxRetries
            // Runs maxRetries + 1 times, with retriesLeft at 2, 1 and 0, so three attempts in all.
            while (-1 < retriesLeft) {
                val attempt = runCatching {
                    // リクエスト生成
                    val builder = HttpRequestBuilder().apply {
                        MfgHttpHeaders.setSessionHeaders(this, config, true)

                        // ヘッダー付与
                        MfgHttpHeaders.setAcceptLanguage(this, config)
                        header("X-MFGAPP-OS-Name", config.getOsName())
                        header("X-MFGAPP-OS-Version", config.getVersion())
                        header("X-MFGAPP-App-Name", config.getAppName())
                        header("X-MFGAPP-App-Version", config.getAppVersion())
                        header("X-MFGAPP-Bank-Code", config.getBankCode())
                        MfgHttpHeaders.setAppName(this, config)
                        url { takeFrom(urlString) }

                        // body追加
                        setBody(req)

                        // 通信状態補正
                        val connectionState = "lost".takeIf { maxRetries - retriesLeft > 0 }
                        // The first attempt sends a null state. Each retry sends "lost", since
                        // maxRetries - retriesLeft is then 1 or 2.
                        header("X-MFGAPP-Connection-State", connectionState)
                        method = HttpMethod.c()
                    }
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) {
                    return@runCatching
                }
                val error = attempt.exceptionOrNull()
                // Any error that is not a timeout ends the loop at once without a retry.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastResult = attempt
                retriesLeft--
            }
            // The loop runs at least once and exits only by success or a throw, so lastResult here
            // holds the last timeout failure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // 通信エラーをアプリのエラーに変換する
        val mappedResult = result.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(error)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(error)
                else -> if (isTimeoutError(error)) {
                    MppError.NetworkTimeout.toThrowable(error)
                } else if (error is SSLPeerUnverifiedException) {
                    // Reached only when the error is not a timeout. Every other unknown error
                    // becomes NetworkUnreachable.
                    MppError.InvalidExpectCT.toThrowable(error)
                } else {
                    MppError.NetworkUnreachable.toThrowable(error)
                }
            }
        }

        // Expect-CT 違反時はレポートを送信する
        val failure = mappedResult.exceptionOrNull()
        // Only an InvalidExpectCT failure triggers the report.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.getExpectCtReportUrl()
            if (reportUrl != null) {
                runCatching<HttpResponse> {
                    // The report runs on CoroutineScopes.dispatcher. Its own failure is only
                    // logged, so it never replaces the mapped error.
                    withContext(CoroutineScopes.dispatcher) {
                        postExpectCtReport(reportUrl, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed. ${error.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Throws the mapped error, or returns normally on success.
        mappedResult.getOrThrow()
    }
}
