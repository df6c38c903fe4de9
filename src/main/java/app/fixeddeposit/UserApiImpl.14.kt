package app.fixeddeposit

import app.config.AppConfig
import app.coroutines.DispatcherProvider
import app.error.ApiException
import app.error.HttpStatusException
import app.api.errors.MppException
import logging.Logger
import app.network.RawBody
import app.network.postExpectCtReport
import app.request.RequestSetup
import app.util.isTimeoutError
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
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass

class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : UserApi {

    // Sends the ROBM4101 request with retries on timeouts, maps failures to
    // MppError values and reports an invalid Expect-CT result when configured.
    override suspend fun callRobm4101(
        req: ROBM4101Req,
    ): ROBM4101Res {
        val url = "${config.baseUrl}/v1/user/get-phone-no"
        val maxRetries = 2
        val result: Result<ROBM4101Res> = runCatching {
            var lastResult: Result<ROBM4101Res>? = null
            var remaining = maxRetries
            // Allows up to three attempts (remaining 2, 1, 0); any failure other than a timeout
            // escapes the loop at once.
            while (remaining >= 0) {
                val retryCount = remaining
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(RequestSetup) {
                        builder.prepare(config, true)
                        builder.applyBefore(config)
                        builder.header("X-MFGAPP-OS-Name", config.deviceId)
                        builder.header("X-MFGAPP-OS-Version", config.token)
                        builder.header("X-MFGAPP-App-Name", config.language)
                        builder.header("X-MFGAPP-App-Version", config.sessionId)
                        builder.header("X-MFGAPP-Bank-Code", config.region)
                        builder.applyAfter(config)
                    }
                    builder.url { takeFrom(url) }
                    builder.setBody(req)
                    // Marks the request as a retry after a lost connection.
                    val isConnectionLost =
                        if (maxRetries - retryCount > 0) "lost" else null
                    builder.header("X-MFGAPP-Connection-State", isConnectionLost)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    val responseClass: KClass<*> = ROBM4101Res::class
                    if (responseClass == RawBody::class) {
                        RawBody(response.readBytes()) as ROBM4101Res
                    } else {
                        response.body<ROBM4101Res>()
                    }
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val e = attempt.exceptionOrNull()
                // Only timeouts are retried.
                if (e != null && !isTimeoutError(e)) throw e
                lastResult = attempt
                remaining--
            }
            // The loop exits only after a failed attempt, so lastResult always holds an exception
            // here.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when {
                // Errors already in the app's own types pass through unchanged. The order of the
                // branches matters: the named timeout types are matched before the general
                // isTimeoutError check, and SSLPeerUnverifiedException only after it.
                e is MppException || e is ApiException || e is HttpStatusException -> e
                e is HttpRequestTimeoutException || e is ConnectTimeoutException ||
                    e is SocketTimeoutException -> MppError.NetworkTimeout.toException(e)
                e is SendCountExceedException || e is SerializationException ->
                    MppError.UnknownError.toException(e)
                isTimeoutError(e) -> MppError.NetworkTimeout.toException(e)
                e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
                else -> MppError.NetworkUnreachable.toException(e)
            }
        }

        // Only an InvalidExpectCT failure triggers a report, and only when a report URL is
        // configured. Anything that is not an MppException compares as null and is skipped.
        result.exceptionOrNull()?.let { error ->
            val mppException = error as? MppException
            if (mppException?.error == MppError.InvalidExpectCT) {
                val reportUrl = config.expectCtReportUrl
                if (reportUrl != null) {
                    runCatching {
                        withContext(DispatcherProvider.io()) {
                            postExpectCtReport(reportUrl, config)
                        }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed.${e.message}"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        // Rethrows the mapped error after any report attempt has finished.
        return result.getOrThrow()
    }

}
