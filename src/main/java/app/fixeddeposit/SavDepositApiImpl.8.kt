package app.fixeddeposit

import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.concurrent.CoroutineScopes
import app.config.AppConfig
import logging.Logger
import app.mpp.report.OctetByteArray
import app.mpp.report.RequestCatchingCoroutine
import app.request.RequestDetailCommon
import app.util.CancellationChecker
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0609Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

internal class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : SavDepositApi {

    override suspend fun callRobm0609(): ROBM0609Res {
        val request = StringBuilder()
        val url = UrlBuilder.buildBankUrl(config, request, "/v1/sav-deposit/get-account-list")
        val maxRetry = 2
        var lastFailure: Result<ROBM0609Res>? = null
        // Up to maxRetry + 1 attempts; only timeout-like failures are retried.
        val result = runCatching {
            var remaining = maxRetry
            while (remaining >= 0) {
                // i counts attempts from zero, so with maxRetry = 2 the attempts are numbered 0, 1
                // and 2.
                val i = maxRetry - remaining
                val attempt = runCatching {
                    val builder = HttpRequestBuilder().apply {
                        RequestDetailCommon.prepare(this, config, true)
                        RequestDetailCommon.setupCommonHeaders(this, config)
                        header("X-MFGAPP-OS-Name", config.osName)
                        header("X-MFGAPP-OS-Version", config.osVersion)
                        header("X-MFGAPP-App-Name", config.appName)
                        header("X-MFGAPP-App-Version", config.appVersion)
                        header("X-MFGAPP-Bank-Code", config.bankCode)
                        RequestDetailCommon.setupBuilder(this, config)
                        this.url { takeFrom(url) }
                        // The first attempt (i = 0) sends a null value for this header, and every
                        // retry sends "lost".
                        header("X-MFGAPP-Connection-State", if (i > 0) "lost" else null)
                        method = HttpMethod.Get
                    }
                    val response = HttpStatement(builder, client).execute()
                    NullableSerializers.checkResponse(response, config)

                    if (ROBM0609Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readRawBytes()) as ROBM0609Res
                    } else {
                        response.body<ROBM0609Res>()
                    }
                }
                // A successful attempt returns at once and ends the loop; any failure that
                // CancellationChecker does not class as a timeout is rethrown without another
                // attempt.
                val e = attempt.exceptionOrNull() ?: return@runCatching attempt.getOrThrow()
                if (!CancellationChecker.isTimeout(e)) {
                    throw e
                }
                lastFailure = attempt
                remaining--
            }
            // This is reached only after every attempt timed out, so lastFailure holds the last
            // timeout.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }
        // Exceptions that are already app errors pass through unchanged, and everything else is
        // mapped to an MppError.
        val mappedResult = result.recoverCatching { e ->
            throw when (e) {
                is MppException, is BaseApiException, is WebViewApiException -> e
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> {
                    MppError.NetworkTimeout.toException(e)
                }
                is SendCountExceedException, is SerializationException -> {
                    MppError.UnknownError.toException(e)
                }
                else -> {
                    // The timeout check comes before the SSL check, so an error that counts as
                    // both maps to NetworkTimeout.
                    if (CancellationChecker.isTimeout(e)) {
                        MppError.NetworkTimeout.toException(e)
                    } else if (e is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toException(e)
                    } else {
                        MppError.NetworkUnreachable.toException(e)
                    }
                }
            }
        }
        val mappedException = mappedResult.exceptionOrNull()
        if (mappedException != null) {
            // An Expect-CT report is sent only for InvalidExpectCT and only when config.version is
            // set.
            if ((mappedException as? MppException)?.error == MppError.InvalidExpectCT) {
                config.version?.let { version ->
                    try {
                        withContext(
                            context = CoroutineScopes.ioScope,
                            block = RequestCatchingCoroutine(version, config),
                        )
                    } catch (reportError: Throwable) {
                        val message = "Invalid expect-CT report was failed." + reportError.message
                        Logger.depositLogger("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        return mappedResult.getOrThrow()
    }

}
