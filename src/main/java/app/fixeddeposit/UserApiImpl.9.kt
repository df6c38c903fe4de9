package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.CancellationChecker
import app.request.RequestSetup
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4109Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import ui.util.LogFormatter
import ui.util.RequestHeaders

class UserApiImpl(
    private val client: B4.e_2,
    private val config: AppConfig
) : DepositApi {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun callRobm4109(): ROBM4109Res {
        val url = buildUrl(config, StringBuilder(), "/v1/user/get-transaction-history")
        val httpClient = client
        // With retryCount 2 the loop runs for remaining = 2, 1, 0, so there are at most three
        // attempts.
        val retryCount = 2

        // Tries the request up to retryCount + 1 times; only retryable failures lead to another attempt.
        val result = runCatching {
            var lastFailure: Result<ROBM4109Res>? = null
            // retryCount - remaining is the number of attempts already made: 0 on the first pass,
            // then 1 and 2.
            for (remaining in retryCount downTo 0) {
                val attempt = runCatching {
                    val builder = L4.c_2()
                    with(RequestSetup) {
                        builder.prepare(config, true)
                        builder.applyDefaultHeaders(config)
                        RequestHeaders.set(builder, "X-MFGAPP-OS-Name", config.osName)
                        RequestHeaders.set(builder, "X-MFGAPP-OS-Version", config.osVersion)
                        RequestHeaders.set(builder, "X-MFGAPP-App-Name", config.appName)
                        RequestHeaders.set(builder, "X-MFGAPP-App-Version", config.appVersion)
                        RequestHeaders.set(builder, "X-MFGAPP-Bank-Code", config.bankCode)
                        builder.applyExtraHeaders(config)
                    }
                    builder.p { takeFrom(url) }
                    // Retried attempts tell the server that the previous connection was lost.
                    RequestHeaders.set(
                        builder,
                        "X-MFGAPP-Connection-State",
                        if (retryCount - remaining > 0) "lost" else null
                    )
                    builder.n(P4.v_2.c())
                    val response = M4.g_2(builder, httpClient).c()
                    NullableSerializers.validate(response, config)
                    if (ROBM4109Res::class == OctetByteArray::class) {
                        OctetByteArray(M4.h.a(response)) as ROBM4109Res
                    } else {
                        val type = typeOf<ROBM4109Res>()
                        response.c().b(P4.G_2.j(type.javaType, ROBM4109Res::class, type)) as ROBM4109Res
                    }
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // A non-retryable failure ends the loop at once and goes straight to the mapping
                // below, with no further attempts.
                if (error != null && !CancellationChecker.isRetryable(error)) throw error
                // Every failed pass either throws or sets lastFailure, so it is non-null once the
                // loop ends without returning.
                lastFailure = attempt
            }
            // After all attempts fail, only the last retryable error is passed on; earlier ones
            // are dropped.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { error ->
            // Maps transport and parsing failures to the app's own errors.
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(error)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toException(error)
                else -> when {
                    // This check comes before the SSLPeerUnverifiedException check, so a retryable
                    // SSL failure becomes NetworkTimeout, not InvalidExpectCT.
                    CancellationChecker.isRetryable(error) -> MppError.NetworkTimeout.toException(error)
                    error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                    else -> MppError.NetworkUnreachable.toException(error)
                }
            }
        }

        // Reports an invalid expect-CT failure when a report URL is configured.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.expectCtReportUrl
            if (reportUrl != null) {
                // A failed report is only logged, so the caller still receives the mapped
                // InvalidExpectCT error, not the report error.
                runCatching {
                    withContext(CoroutineScopes.ioDispatcher()) { sendExpectCtReport(reportUrl, config) }
                }.onFailure { error ->
                    val message = failureMessage("Invalid expect-CT report was failed.", error, "message")
                    Logger.log(LogFormatter.join("HttpClientExt", " : ", message))
                }
            }
        }
        // This throws the mapped error, so callers see only the MppException, BaseApiException or
        // WebViewApiException types from recoverCatching.
        return result.getOrThrow()
    }
}
