package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.AppDispatchers
import app.config.AppConfig
import logging.AppLogger
import app.mpp.report.OctetByteArray
import app.mpp.report.postExpectCtReport
import app.network.isNetworkTimeout
import app.request.RequestDecorator
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.checkJalmeRa
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    /**
     * Calls the initialize-password endpoint with timeout retries, maps failures to MppError types
     * and reports Expect-CT failures before rethrowing.
     */
    override suspend fun rOBM4113() {
        val urlString = UrlJoiner.join(config, StringBuilder(), "/v1/user/initialize-password")
        val result = runCatching {
            // Up to three attempts; only failures treated as network timeouts are retried
            var lastFailure: Result<Unit>? = null
            var retriesLeft = 2
            while (true) {
                if (retriesLeft < 0) {
                    // lastFailure is set before every decrement, so once the retries run out it
                    // holds the last timeout and is non-null.
                    throw requireNotNull(lastFailure?.exceptionOrNull())
                }
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(RequestDecorator) {
                        builder.prepare(config, true)
                        builder.decorateBeforeHeaders(config)
                        builder.header("X-MFGAPP-OS-Name", config.osName)
                        builder.header("X-MFGAPP-OS-Version", config.osVersion)
                        builder.header("X-MFGAPP-App-Name", config.appName)
                        builder.header("X-MFGAPP-App-Version", config.appVersion)
                        builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                        builder.decorateAfterHeaders(config)
                    }
                    builder.url { takeFrom(urlString) }
                    // Retried attempts report the lost connection
                    builder.header("X-MFGAPP-Connection-State", if (2 - retriesLeft > 0) "lost" else null)
                    builder.method = HttpMethod.c()
                    val response = HttpStatement(builder, client).execute()
                    checkJalmeRa(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) {
                    break
                }
                val error = attempt.exceptionOrNull()
                // Any other error ends the loop at once and is mapped by recoverCatching below.
                if (error != null && !isNetworkTimeout(error)) {
                    throw error
                }
                lastFailure = attempt
                retriesLeft--
            }
        }.recoverCatching {
            // Throwing inside recoverCatching keeps the result a failure, now carrying the mapped
            // error.
            throw when (it) {
                is MppException,
                is BaseApiException,
                is WebViewApiException -> it

                // タイムアウト
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> MppError.NetworkTimeout.f(it)

                // リダイレクト過多による失敗
                // シリアライズによる失敗
                is SendCountExceedException,
                is SerializationException -> MppError.UnknownError.f(it)

                else -> when {
                    // Catches timeouts that are not one of the exception types matched above.
                    isNetworkTimeout(it) -> MppError.NetworkTimeout.f(it)
                    // This mapping is what triggers the Expect-CT report below.
                    it is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.f(it)
                    else -> MppError.NetworkUnreachable.f(it)
                }
            }
        }

        val failure = result.exceptionOrNull()
        // Only InvalidExpectCT failures send a report, and only when a report URL is configured.
        if (failure != null && (failure as? MppException)?.mppError == MppError.InvalidExpectCT) {
            val reportUrl = config.expectCtReportUrl
            if (reportUrl != null) {
                runCatching {
                    withContext(AppDispatchers.background()) {
                        postExpectCtReport(reportUrl, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        result.getOrThrow()
    }
}
