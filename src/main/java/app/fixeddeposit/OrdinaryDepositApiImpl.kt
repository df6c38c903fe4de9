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
import app.mpp.report.reportExpectCt
import app.network.isCancellation
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.post
import io.ktor.client.statement.readBytes
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.checkResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0103Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

@Suppress("TooGenericExceptionCaught", "ThrowsCount")
class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : OrdinaryDepositApi {
    override suspend fun fetchSummary(): ROBM0103Res {
        val pathParams =
            join(config, StringBuilder(), "/v1/ordinary-deposit/get-balance-list")
        var result = runCatching {
            var remaining = RETRY_COUNT
            var lastResult: Result<ROBM0103Res>? = null
            // Only errors for which isCancellation holds are retried; others are rethrown at once.
            while (remaining > -1) {
                // Attempts pass loginCount 0, 1 and 2, since RETRY_COUNT 2 with the loop running
                // while remaining > -1 gives three calls in all.
                val attempt = runCatching { callApi(pathParams, RETRY_COUNT - remaining) }
                val e = attempt.exceptionOrNull() ?: return@runCatching attempt.getOrThrow()
                if (!e.isCancellation) throw e
                lastResult = attempt
                remaining--
            }
            // Reached only after every attempt failed with a cancellation, so the last of those
            // errors is rethrown and lastResult is never null here.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        // API exceptions pass through unchanged, and any other failure is mapped to an MppError
        // failure before it leaves this method.
        result = result.recoverCatching { throw it.toMppError() }
        val error = result.exceptionOrNull()
        // The error is still thrown at the end after the report. A failed report is only logged,
        // so it never replaces the original error.
        if (error is MppException && error.error == MppError.InvalidExpectCT) {
            // Without a version, no report is sent.
            config.version?.let { v ->
                runCatching {
                    withContext(CoroutineScopes.ioScope) {
                        reportExpectCt(v, config)
                    }
                }.onFailure { reportError ->
                    val message =
                        reportError.toLogMessage(INVALID_EXPECT_CT_REPORT_WAS_FAILED)
                    Logger.e("HttpClientExt : $message")
                }
            }
        }
        return result.getOrThrow()
    }

    private suspend fun callApi(pathParams: String, loginCount: Int): ROBM0103Res {
        val response = client.post {
            with(MfgHttpHeaders) {
                addDeviceId(config = config, isValue = true)
                setDeviceModel(config = config)
                putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                putIfNotNull("X-MFGAPP-OS-Version", config.token)
                putIfNotNull("X-MFGAPP-App-Name", config.language)
                putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                putIfNotNull("X-MFGAPP-Bank-Code", config.region)

                setAcceptLanguage(config = config)
            }
            url {
                takeFrom(pathParams)
            }
            // The header is sent only on a retry (loginCount > 0), with the value "lost"; the
            // first attempt sends none.
            putIfNotNull(
                MFG_RETRY_HEADER_NAME,
                (loginCount.toLong().takeIf { it > 0 }?.let { MFG_RETRY_HEADER_KEY }),
            )
        }
        response.checkResponse(config = config)
        return if (ROBM0103Res::class == OctetByteArray::class) {
            response.readBytes().let { bytes ->
                OctetByteArray(bytes) as ROBM0103Res
            }
        } else {
            response.body<ROBM0103Res>()
        }
    }

    private companion object {
        private const val RETRY_COUNT = 2
        private const val MFG_RETRY_HEADER_KEY = "lost"
        private const val MFG_RETRY_HEADER_NAME = "X-MFGAPP-Connection-State"

        private const val INVALID_EXPECT_CT_REPORT_WAS_FAILED =
            "Invalid expect-CT report was failed."
    }
}

@Suppress("ReturnCount")
private fun Throwable.toMppError(): Throwable =
    when {
        this is MppException || this is BaseApiException || this is WebViewApiException ->
            this
        // Timeout types are tested before isCancellation, so they map to NetworkTimeout even if
        // they also count as cancellations.
        this is HttpRequestTimeoutException || this is ConnectTimeoutException || this is
            SocketTimeoutException -> MppError.NetworkTimeout.toFailure(this)
        this is SendCountExceedException ||
            this is SerializationException ->
            MppError.UnknownError.toFailure(this)
        this.isCancellation -> MppError.NetworkTimeout.toFailure(this)
        this is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(this)
        else -> MppError.NetworkUnreachable.toFailure(this)
    }
