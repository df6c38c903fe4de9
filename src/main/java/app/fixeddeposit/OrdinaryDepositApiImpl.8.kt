package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.DepositLogger
import app.mpp.report.OctetByteArray
import app.mpp.report.sendExpectCtReport
import app.network.RequestConfigurator
import app.network.isIgnorable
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
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.validateRequired
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0105Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : OrdinaryDepositApi {
    override suspend fun rOBM0105(): ROBM0105Res {
        val urlString = "${config.baseUrl}/v1/ordinary-deposit/get-mycard-info"
        val result =
            runCatching {
                var remainingRetry = 2
                var lastFailure: Result<ROBM0105Res>? = null
                // Ignorable errors are retried up to twice; retried requests are marked as "lost".
                while (remainingRetry >= 0) {
                    val attempt =
                        runCatching {
                            val response =
                                client.get {
                                    with(RequestConfigurator) {
                                        buildHeaders(config, true)
                                        applyDefaults(config)
                                        header("X-MFGAPP-OS-Name", config.osName)
                                        header("X-MFGAPP-OS-Version", config.osVersion)
                                        header("X-MFGAPP-App-Name", config.appName)
                                        header("X-MFGAPP-App-Version", config.appVersion)
                                        header("X-MFGAPP-Bank-Code", config.bankCode)
                                        setClientInfoAttribute(config)
                                    }
                                    url { takeFrom(urlString) }
                                    // The header is sent only on retries; on the first attempt the
                                    // value is null, so Ktor adds no header.
                                    header("X-MFGAPP-Connection-State", "lost".takeIf { 2 - remainingRetry > 0 })
                                }
                            response.validateRequired(config)
                            when (ROBM0105Res::class) {
                                OctetByteArray::class -> OctetByteArray(response.readBytes()) as ROBM0105Res
                                else -> response.body<ROBM0105Res>()
                            }
                        }
                    if (attempt.isSuccess) {
                        return@runCatching attempt.getOrThrow()
                    }
                    val error = attempt.exceptionOrNull()
                    // Errors that are not ignorable end the loop at once without a retry.
                    if (error != null && !error.isIgnorable()) {
                        throw error
                    }
                    lastFailure = attempt
                    remainingRetry--
                }
                // Reaching this point means every attempt failed, so lastFailure is always set
                // here.
                throw requireNotNull(lastFailure?.exceptionOrNull())
            }.recoverCatching { throw it.mapOrIgnore() }

        val error = result.exceptionOrNull()
        // Only an SSLPeerUnverifiedException that is not ignorable is mapped to InvalidExpectCT,
        // so other failures skip the report.
        if (error != null && (error as? MppException)?.error == MppError.InvalidExpectCT) {
            // Report the failed expect-CT check when a report destination is configured.
            val reportUri = config.version
            if (reportUri != null) {
                // A failed report is only logged; the original InvalidExpectCT is still thrown
                // below.
                runCatching {
                    withContext(CoroutineScopes.ioDispatcher) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure { e ->
                    DepositLogger.log("HttpClientExt : Invalid expect-CT report was failed. ${e.message}")
                }
            }
        }
        return result.getOrThrow()
    }

    /**
     * Branch order matters: known app exceptions pass through unchanged, and timeout types are
     * matched before the ignorable check.
     */
    private fun Throwable.mapOrIgnore(): Throwable =
        when (this) {
            is MppException, is BaseApiException, is WebViewApiException -> this
            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException,
            ->
                MppError.NetworkTimeout.toFailure(this)
            is SendCountExceedException,
            is SerializationException,
            ->
                MppError.UnknownError.toFailure(this)
            else ->
                when (this.isIgnorable()) {
                    // An ignorable error reaching here has used up all retries and is reported as
                    // a timeout.
                    true -> MppError.NetworkTimeout.toFailure(this)
                    else -> {
                        when (this) {
                            is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(this)
                            else -> MppError.NetworkUnreachable.toFailure(this)
                        }
                    }
                }
        }
}
