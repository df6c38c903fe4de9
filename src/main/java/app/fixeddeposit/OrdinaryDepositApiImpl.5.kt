package app.fixeddeposit

import app.config.AppConfig
import app.concurrent.CoroutineScopes
import app.error.AppException
import app.error.ServiceException
import app.http.BinaryResponse
import app.http.reportExpectCt
import logging.AppLogger
import app.network.isTimeout
import app.request.RequestHeaders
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
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.checkResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

public class OrdinaryDepositApiImpl internal constructor(
    private val client: HttpClient,
    private val config: AppConfig
) : OrdinaryDepositApi {

    // Runs the block with the remaining retry count; only timeouts are retried.
    @Suppress("InfiniteRecursion")
    private suspend fun retry(count: Int, block: suspend (Int) -> Unit) {
        @Suppress("TooGenericExceptionCaught")
        try {
            block(count)
        } catch (t: Throwable) {
            // Non-timeout failures are rethrown at once; a timeout with no retries left is
            // rethrown as is.
            if (!isTimeout(t) || count <= 0) {
                throw t
            } else {
                retry(count - 1, block)
            }
        }
    }

    private suspend fun sendApi(
        block: suspend () -> Unit
    ){
        @Suppress("TooGenericExceptionCaught")
        try {
            block()
        } catch (t: Throwable) {
            @Suppress("MoreThanThreeWhenBranches")
            val e = when(t) {
                is MppError.Base,
                is AppException,
                is ServiceException -> t
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> MppError.NetworkTimeout.wrap(t)
                is SendCountExceedException,
                is SerializationException -> MppError.UnknownError.wrap(t)
                else -> when {
                    // Catches timeout exceptions not matched by the typed branches above.
                    isTimeout(t) -> MppError.NetworkTimeout.wrap(t)
                    t is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.wrap(t)
                    else -> MppError.NetworkUnreachable.wrap(t)
                }
            }

            // Sending the Expect-CT report is best effort: a failure is only logged, and the
            // mapped error is still thrown afterwards.
            if (e is MppError.Base && e.error == MppError.InvalidExpectCT) {
                config.expectCtReportUri?.let {
                    runCatching {
                        withContext(CoroutineScopes.ioScope()) {
                            reportExpectCt(it, config)
                        }
                    }.onFailure { failure ->
                        val message = "Invalid expect-CT report was failed.$failure"
                        AppLogger.log("HttpClientExt" + " : " + message)
                    }
                }
            }

            throw e
        }
    }

    override suspend fun rOBM0102(req: ROBM0102Req): ROBM0102Res {

        val url = "${config.baseUrl}/v1/ordinary-deposit/get-details"

        // Either the block assigns res or sendApi throws, so the return never reads it
        // uninitialized.
        lateinit var res: ROBM0102Res

        sendApi {
            // Up to three attempts: the first with count 2, then 1 and 0. Retrying inside sendApi
            // lets isTimeout see the raw exception, and errors are mapped only once, after the
            // last attempt fails.
            retry(2) { count ->
                val builder = HttpRequestBuilder()
                RequestHeaders.prepare(builder, config, true)
                RequestHeaders.applyDefaults(builder, config)
                builder.header("X-MFGAPP-OS-Name", config.osName)
                builder.header("X-MFGAPP-OS-Version", config.osVersion)
                builder.header("X-MFGAPP-App-Name", config.appName)
                builder.header("X-MFGAPP-App-Version", config.appVersion)
                builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                RequestHeaders.applyExtras(builder, config)
                builder.url { takeFrom(url) }
                builder.setBody(req)
                // "lost" marks a retried attempt
                builder.header("X-MFGAPP-Connection-State", if (2 - count > 0) "lost" else null)
                builder.method = HttpMethod.Post
                val response = HttpStatement(builder, client).execute()
                checkResponse(response, config)
                // Binary responses keep the raw bytes; any other type is deserialized from the
                // body.
                res = if (ROBM0102Res::class == BinaryResponse::class) {
                    BinaryResponse(response.readBytes()) as ROBM0102Res
                } else {
                    response.body<ROBM0102Res>()
                }
            }
        }

        return res
    }

}
