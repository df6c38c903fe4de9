package app.fixeddeposit

import app.concurrent.CoroutineScopes
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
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
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import network.isRetryable
import app.mpp.report.OctetByteArray
import app.mpp.report.RequestCatchingCoroutine
import request.RequestConfigurator
import app.config.AppConfig

class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : CardApi {

    // Marks the cash card as stopped. Retryable failures are attempted again up to two more
    // times; the final failure is mapped to an MppError.
    override suspend fun rOBM5104() {
        val urlWithParam = "${config.baseUrl}/v1/card/upd-cashcard-stopped"
        val result: Result<Unit> = runCatching {
            var remaining = 2
            var lastResult: Result<Unit>? = null
            // remaining counts 2, 1, 0, so there are three attempts at most before the loop exits.
            while (remaining > -1) {
                val attemptResult = runCatching {
                    val builder = HttpRequestBuilder()
                    RequestConfigurator.prepare(builder, config, true)
                    RequestConfigurator.applyLeadingSettings(builder, config)
                    builder.header("X-MFGAPP-OS-Name", config.osName)
                    builder.header("X-MFGAPP-OS-Version", config.osVersion)
                    builder.header("X-MFGAPP-App-Name", config.appName)
                    builder.header("X-MFGAPP-App-Version", config.appVersion)
                    builder.header("X-MFGAPP-Bank-Code", config.bankCode)
                    RequestConfigurator.applyTrailingSettings(builder, config)
                    builder.url { takeFrom(urlWithParam) }
                    // Retried attempts are flagged so the server knows the connection was lost.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // Raw byte bodies are wrapped; everything else is deserialized.
                    val bodyClass: KClass<*> = Unit::class
                    if (bodyClass == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attemptResult.isSuccess) {
                    return@runCatching attemptResult.getOrThrow()
                }
                val error = attemptResult.exceptionOrNull()
                // A non-retryable failure ends the loop at once and skips the attempts left.
                if (error != null && !error.isRetryable()) {
                    throw error
                }
                lastResult = attemptResult
                remaining--
            }
            // Reached only when every attempt failed with a retryable error. lastResult then holds
            // the last of those failures, so requireNotNull does not fire.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when (e) {
                is MppException, is BaseApiException, is WebViewApiException -> {
                    // throw as is
                    e
                }

                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> {
                    MppError.NetworkTimeout.toFailure(e)
                }

                is SendCountExceedException, is SerializationException -> {
                    MppError.UnknownError.toFailure(e)
                }

                else -> {
                    // isRetryable is checked before the SSL case, so an SSLPeerUnverifiedException
                    // that counts as retryable maps to NetworkTimeout, not InvalidExpectCT.
                    if (e.isRetryable()) {
                        MppError.NetworkTimeout.toFailure(e)
                    } else if (e is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toFailure(e)
                    } else {
                        MppError.NetworkUnreachable.toFailure(e)
                    }
                }
            }
        }
        // The report runs only for an InvalidExpectCT failure, and only when config.version is
        // set.
        result.exceptionOrNull()?.let { err ->
            if ((err as? MppException)?.error == MppError.InvalidExpectCT) {
                config.version?.let { version ->
                    runCatching {
                        // Runs the report on the IO dispatcher. Its failure is only logged and
                        // never replaces the original error.
                        withContext(
                            CoroutineScopes.ioDispatcher,
                            RequestCatchingCoroutine(
                                version = version,
                                config = config
                            )
                        )
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed. ${e.message}"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        // Success returns normally. Otherwise the mapped failure is rethrown after any report has
        // run.
        result.getOrThrow()
    }
}
