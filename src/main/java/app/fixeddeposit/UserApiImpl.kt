package app.fixeddeposit

import dispatch.AppDispatchers
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import headers.RequestHeaders
import http.RawResponseBody
import http.sendExpectCtReport
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.getRnet2114CreateCardLockMapper
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4117Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import network.CancellationChecker
import app.config.AppConfig

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    companion object {
        private const val PATH_ROBM4117 = "/v1/user/upd-trans-limit"
        private const val HEADER_OS_NAME = "X-MFGAPP-OS-Name"
        private const val HEADER_OS_VERSION = "X-MFGAPP-OS-Version"
        private const val HEADER_APP_NAME = "X-MFGAPP-App-Name"
        private const val HEADER_APP_VERSION = "X-MFGAPP-App-Version"
        private const val HEADER_BANK_CODE = "X-MFGAPP-Bank-Code"
        private const val HEADER_CONN_STATE = "X-MFGAPP-Connection-State"
    }

    override suspend fun rOBM4117(req: ROBM4117Req) {
        val urlString = "${config.getBaseUrl()}$PATH_ROBM4117"
        var lastResult: Result<Unit>? = null
        // remaining counts down 2, 1, 0, so the request is sent at most three times: one first
        // attempt and two retries.
        var remaining = 2

        // Up to two retries, as long as the failure passes CancellationChecker.
        var result: Result<Unit> = runCatching {
            while (remaining > -1) {
                val attempt = runCatching { sendRobm4117(req = req, urlString = urlString, remaining = remaining) }
                if (attempt.isSuccess) return@runCatching
                val error = attempt.exceptionOrNull()
                // Only failures that CancellationChecker treats as cancellation are retried; any
                // other error ends the loop at once and is mapped below.
                if (error != null && !CancellationChecker.isCancellation(error)) {
                    throw error
                }
                lastResult = attempt
                remaining--
            }
            // The loop only ends without returning after at least one failed attempt, so
            // lastResult holds the last retried error here.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // Mapping runs once, on the final error after all retries, not on each attempt.
        result.exceptionOrNull()?.let { error ->
            result = runCatching<Unit> { throw mapRobm4117Error(error) }
        }

        // The Expect-CT check sees the mapped error, not the raw one from the client.
        result.exceptionOrNull()?.reportInvalidExpectCt()

        // A failed report never replaces the error; the mapped error is still thrown here.
        result.getOrThrow()
    }

    /**
     * With remaining 2 the connection-state header gets null; with 1 or 0, 2 - remaining is
     * positive and "lost" is sent.
     */
    private suspend fun sendRobm4117(req: ROBM4117Req, urlString: String, remaining: Int) {
        val requestSpec = HttpRequestBuilder()
        with(RequestHeaders) {
            requestSpec.prepareHeaders(config, true)
            requestSpec.setDeviceModel(config)
            requestSpec.header(HEADER_OS_NAME, config.getDeviceId())
            requestSpec.header(HEADER_OS_VERSION, config.getToken())
            requestSpec.header(HEADER_APP_NAME, config.getLanguage())
            requestSpec.header(HEADER_APP_VERSION, config.getSessionId())
            requestSpec.header(HEADER_BANK_CODE, config.getRegion())
            requestSpec.setAcceptLanguage(config)
        }

        requestSpec.url { takeFrom(urlString) }

        // client POST req
        requestSpec.setBody(req)

        // Retried requests tell the server that the connection was lost.
        requestSpec.header(HEADER_CONN_STATE, if (2 - remaining > 0) "lost" else null)

        requestSpec.method = HttpMethod.Post

        val response = client.request(requestSpec)
        response.getRnet2114CreateCardLockMapper(config)

        // Raw byte bodies are wrapped as they are, any other type is deserialized.
        val bodyType: KClass<*> = Unit::class
        if (bodyType == RawResponseBody::class) {
            RawResponseBody(response.readBytes()) as Unit
        } else {
            response.body<Unit>()
        }
    }

    private fun mapRobm4117Error(e: Throwable): Throwable {
        // The first matching branch wins, so API exceptions pass through unchanged even if
        // CancellationChecker would accept them.
        return when {
            e is MppException ||
                    e is BaseApiException ||
                    e is WebViewApiException -> e

            e is HttpRequestTimeoutException ||
                    e is ConnectTimeoutException ||
                    e is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(e)

            e is SendCountExceedException ||
                    e is SerializationException -> MppError.UnknownError.toFailure(e)

            // A cancellation still present after the retries are used up is reported as a timeout.
            CancellationChecker.isCancellation(e) -> MppError.NetworkTimeout.toFailure(e)

            e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)

            else -> MppError.NetworkUnreachable.toFailure(e)
        }
    }

    private suspend fun Throwable.reportInvalidExpectCt() {
        if (this is MppException && this.error == MppError.InvalidExpectCT) {
            // Without a version value no report is sent.
            val reportUrl = config.getVersion() ?: return
            runCatching {
                withContext(AppDispatchers.io()) {
                    sendExpectCtReport(reportUrl, config)
                }
            }.onFailure { err ->
                val message = "Invalid expect-CT report was failed. ${err.message}"
                Logger.debug("HttpClientExt : $message")
            }
        }
    }
}
