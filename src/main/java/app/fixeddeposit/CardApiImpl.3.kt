package app.fixeddeposit

import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.concurrent.isCancellation
import logging.AppLogger
import app.mpp.report.ByteArrayBody
import app.mpp.report.sendExpectCtReport
import api.headers.MfgHttpHeaders
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5114Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.readBytes
import io.ktor.http.takeFrom
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass

class CardApiImpl(private val client: HttpClient, private val config: AppConfig) : CardApi {

    override suspend fun rOBM5114(): ROBM5114Res {
        val url = "${config.baseUrl}/v1/card/get-debitcard-mycard-info"

        var result: Result<ROBM5114Res> = runCatching {
            // Counting down from 2 to 0 allows at most three attempts, and the request sends this
            // count so it can mark retries.
            var retryCount = 2
            var lastResult: Result<ROBM5114Res>? = null

            // Only failures for which isCancellation() holds are retried; any other failure is rethrown at once.
            while (retryCount >= 0) {
                val attempt = runCatching { sendDebitCardInfoRequest(url, retryCount) }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                if (error != null && !error.isCancellation()) throw error
                lastResult = attempt
                retryCount--
            }
            // The loop always runs at least once, so after all attempts fail this rethrows the
            // last cancellation failure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        // Every failure, including one that ended the retries, is turned into an app exception
        // here, while a success passes through unchanged.
        result = result.recoverCatching { throw mapFailure(it) }

        val failure = result.exceptionOrNull()
        // Only an SSLPeerUnverifiedException leads here, because mapFailure maps it to
        // InvalidExpectCT.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.expectCtReportUrl
            if (reportUrl != null) {
                // A failed Expect-CT report is only logged; the original failure is still thrown below.
                runCatching {
                    withContext(CoroutineScopes.IO) { sendExpectCtReport(reportUrl, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed." + it.message
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        return result.getOrThrow()
    }

    private suspend fun sendDebitCardInfoRequest(url: String, retryCount: Int): ROBM5114Res {
        val response = client.get {
            with(MfgHttpHeaders) {
                addDeviceId(config, true)
                setDeviceModel(config)
                header("X-MFGAPP-OS-Name", config.deviceId)
                header("X-MFGAPP-OS-Version", config.token)
                header("X-MFGAPP-App-Name", config.language)
                header("X-MFGAPP-App-Version", config.sessionId)
                header("X-MFGAPP-Bank-Code", config.region)
                setAcceptLanguage(config)
            }
            url { takeFrom(url) }
            // The header is "lost" only on retries: retryCount 2 gives 0 for the first attempt and
            // passes null, while 1 and 0 give the second and third attempts "lost".
            header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
        }

        validateResponse(response, config)
        // The body is read as raw bytes only when the result type is ByteArrayBody, and is
        // deserialized otherwise.
        return if ((ROBM5114Res::class as KClass<*>) == ByteArrayBody::class) {
            ByteArrayBody(response.readBytes()) as ROBM5114Res
        } else {
            response.body<ROBM5114Res>()
        }
    }

    /**
     * The checks run in order, so app exceptions pass through as they are and the three timeout
     * types map to NetworkTimeout before the general isCancellation check is reached.
     */
    private fun mapFailure(e: Throwable): Throwable {
        val isCallTimeout = e is HttpRequestTimeoutException
        val isConnectTimeout = e is ConnectTimeoutException
        val isSocketTimeout = e is SocketTimeoutException
        return when {
            e is MppException || e is BaseApiException || e is WebViewApiException -> e
            isCallTimeout || isConnectTimeout || isSocketTimeout -> MppError.NetworkTimeout.toException(e)
            else -> when (e) {
                is SendCountExceedException -> MppError.UnknownError.toException(e)
                is SerializationException -> MppError.UnknownError.toException(e)
                else -> {
                    // Failures the retry loop gave up on land here and are reported as timeouts.
                    if (e.isCancellation()) MppError.NetworkTimeout.toException(e)
                    else when (e) {
                        is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
                        else -> MppError.NetworkUnreachable.toException(e)
                    }
                }
            }
        }
    }
}
