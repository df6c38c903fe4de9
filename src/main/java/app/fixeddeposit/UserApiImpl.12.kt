package app.fixeddeposit

import app.config.AppConfig
import app.concurrent.CoroutineScopes
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import headers.RequestConfigurator
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import javax.net.ssl.SSLPeerUnverifiedException
import logging.Logger
import network.isCancellation
import app.mpp.report.OctetByteArray
import app.mpp.report.RequestCatchingCoroutine

// Posts the transaction-authentication request (rOBM4116): it builds the request, retries
// failures accepted by isCancellation(), maps errors to MppError and reports invalid
// expect-CT failures in the background.
class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : UserApi {

    override suspend fun rOBM4116(
        req: ROBM4116Req
    ): ROBM4116Res {

        val baseUrl = config.baseUrl()
        val urlPath = "/v1/user/get-transaction-authentication"
        val url = baseUrl + urlPath

        val maxRetry = 2

        var result: Result<ROBM4116Res> = runCatching {
            var lastResult: Result<ROBM4116Res>? = null
            var retryCount = maxRetry

            // Up to three attempts with maxRetry = 2 (retryCount 2, 1, 0). Only failures accepted
            // by isCancellation() are retried, and the last of them is thrown once the attempts
            // run out.
            while (retryCount >= 0) {
                val attempt = runCatching {
                    val response = client.post {
                        with(RequestConfigurator) {
                            configure(config, true)
                            applyPreHeaders(config)

                            header(
                                "X-MFGAPP-OS-Name",
                                config.appOsName()
                            )
                            header(
                                "X-MFGAPP-OS-Version",
                                config.appOsVer()
                            )
                            header(
                                "X-MFGAPP-App-Name",
                                config.appName()
                            )
                            header(
                                "X-MFGAPP-App-Version",
                                config.appVer()
                            )
                            header(
                                "X-MFGAPP-Bank-Code",
                                config.bankCode()
                            )

                            applyPostHeaders(config)
                        }

                        url { takeFrom(url) }

                        /**
                         * リクエスト設定
                         */
                        setBody(req)

                        // Retried attempts are marked as sent after a lost connection.
                        val connectionState = if (retryCount < maxRetry) {
                            "lost"
                        } else {
                            null
                        }
                        header(
                            "X-MFGAPP-Connection-State",
                            connectionState
                        )
                    }

                    // A failure thrown here is retried only if isCancellation() accepts it.
                    validateResponse(response, config)
                    if (ROBM4116Res::class != OctetByteArray::class) {
                        response.body<ROBM4116Res>()
                    } else {
                        OctetByteArray(response.readBytes()) as ROBM4116Res
                    }
                }

                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }

                val thr = attempt.exceptionOrNull()
                // Any other failure skips the remaining attempts and goes straight to the error
                // mapping below.
                if (thr != null && !thr.isCancellation()) {
                    throw thr
                }
                lastResult = attempt
                retryCount--
            }
            // Never null here, because every pass that does not return stores its failure in
            // lastResult.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        result = result.recoverCatching { thr ->
            var error = thr
            // Errors already of an app type are rethrown unchanged, and only other throwables are
            // mapped to an MppError.
            if (error !is MppException
                && error !is BaseApiException
                && error !is WebViewApiException
            ) {
                // The explicit timeout types are matched before the isCancellation() check, so
                // they always map to NetworkTimeout, as cancellations also do.
                error = when (thr) {

                    /**
                     * タイムアウト
                     */
                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException,
                    is SocketTimeoutException -> {
                        MppError.NetworkTimeout.toFailure(thr)
                    }

                    /**
                     * デシリアライズ失敗
                     */
                    is SendCountExceedException,
                    is SerializationException -> {
                        MppError.UnknownError.toFailure(thr)
                    }

                    else -> {
                        when {
                            /**
                             * キャンセル
                             */
                            thr.isCancellation() -> {
                                MppError.NetworkTimeout.toFailure(thr)
                            }
                            /**
                             * Expect-CTエラー
                             */
                            thr is SSLPeerUnverifiedException -> {
                                MppError.InvalidExpectCT.toFailure(thr)
                            }
                            /**
                             * それ以外
                             */
                            else -> {
                                MppError.NetworkUnreachable.toFailure(thr)
                            }
                        }
                    }
                }
            }
            // Throwing inside recoverCatching keeps result a failure, now holding the mapped
            // error.
            throw error
        }

        val error = result.exceptionOrNull()
        if (error is MppException
            && error.error == MppError.InvalidExpectCT
        ) {
            val hostName = config.hostName()
            // With no host name, no report is made.
            hostName?.also {
                runCatching {
                    // withContext returns only after the report block finishes, so the caller
                    // waits for it.
                    withContext(CoroutineScopes.io) {
                        RequestCatchingCoroutine(
                            hostName = hostName,
                            config = config
                        )
                    }
                }.onFailure { thr ->
                    val msg = "Invalid expect-CT report was failed." + thr.message
                    // 例外発生時のエラーログは出しておく
                    Logger.e("HttpClientExt : $msg")
                }
            }
        }

        return result.getOrThrow()
    }
}
