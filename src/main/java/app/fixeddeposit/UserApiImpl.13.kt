package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.AppLogger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.CancellationChecker
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4120Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    // Fetches the phone registration info: builds the request with its headers, retries
    // timeouts, maps failures to MppError values and reports invalid Expect-CT failures.
    override suspend fun rOBM4120(): ROBM4120Res {
        val callurl = UrlBuilder.buildUrl(config, StringBuilder(), "/v1/user/get-phone-registration-info")
        val maxRetry: Int = 2
        var retryCount: Int = maxRetry
        var result: Result<ROBM4120Res>? = null
        while (true) {
            result = runCatching {
                // All retries used up: rethrow the last timeout.
                if (retryCount < 0) {
                    // result still holds the previous pass's timeout here, so the final failure
                    // keeps its original exception.
                    throw requireNotNull(result?.exceptionOrNull())
                }
                val httpResponse = client.request {
                    MfgHttpHeaders.appendDeviceId(this, config, true)
                    MfgHttpHeaders.appendDeviceModel(this, config)
                    header("X-MFGAPP-OS-Name", config.deviceId)
                    header("X-MFGAPP-OS-Version", config.token)
                    header("X-MFGAPP-App-Name", config.language)
                    header("X-MFGAPP-App-Version", config.sessionId)
                    header("X-MFGAPP-Bank-Code", config.region)
                    MfgHttpHeaders.appendAcceptLanguage(this, config)
                    url { takeFrom(callurl) }
                    // Retried requests say that the previous connection was lost.
                    val status: String? = if (maxRetry - retryCount > 0) "lost" else null
                    header("X-MFGAPP-Connection-State", status)
                    method = HttpMethod.Post
                }
                NullableSerializers.checkResponse(httpResponse, config)
                val resType: KClass<*> = ROBM4120Res::class
                if (resType == OctetByteArray::class) {
                    OctetByteArray(httpResponse.readBytes()) as ROBM4120Res
                } else {
                    httpResponse.body<ROBM4120Res>()
                }
            }
            val error = result.exceptionOrNull()
            // Only timeouts are retried, and only while retryCount is not negative. Starting from
            // 2 this gives three requests (2, 1, 0), after which the next pass rethrows the last
            // timeout and the loop ends.
            if (error != null && CancellationChecker.isTimeout(error) && 0 <= retryCount) {
                retryCount--
            } else {
                break
            }
        }

        result = result.recoverCatching { throwable ->
            throw when {
                // Exceptions that are already mapped pass through unchanged, so this check must
                // stay before the broader cases.
                throwable is MppException || throwable is BaseApiException || throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException || throwable is ConnectTimeoutException || throwable is SocketTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                throwable is SendCountExceedException || throwable is SerializationException -> MppError.UnknownError.toException(throwable)
                // An SSLPeerUnverifiedException becomes InvalidExpectCT only if it is not a
                // timeout. Any other non-timeout failure counts as unreachable.
                !CancellationChecker.isTimeout(throwable) -> when (throwable) {
                    is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(throwable)
                    else -> MppError.NetworkUnreachable.toException(throwable)
                }
                else -> MppError.NetworkTimeout.toException(throwable)
            }
        }
        // The report is sent only for InvalidExpectCT. If config.version is null, nothing is sent.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            config.version?.let { reportUrl ->
                runCatching {
                    withContext(CoroutineScopes.ioScope) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        return result.getOrThrow()
    }
}
