/*
 * Sends five POST requests to endpoints under /v1/misc, and all five follow the same steps.
 * joinServiceURL builds the URL from config, a new HttpRequestBuilder gets the shared header set
 * on each attempt, and HttpStatement runs the request on the injected client. Each call makes up
 * to three attempts and retries only failures that isTimeoutError accepts; retries carry a
 * connection-state header. Any failure that remains goes through one mapping table and becomes an
 * MppException, and an InvalidExpectCT result also triggers a best-effort Expect-CT report before
 * the error is rethrown. Only fetch4504 returns a decoded body; the other four decode to Unit.
 */
package app.fixeddeposit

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
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4502Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4504Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import app.config.AppConfig
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import api.headers.MfgHttpHeaders

/**
 * Miscellaneous API implementation.
 */
class MiscApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : Robm4500Api {

    /**
     * Posts to the address-change check endpoint with no body and returns once the response passes
     * validateResponse and decodes as Unit; failures reach the caller as the mapped exceptions
     * built further down.
     */
    override suspend fun process4501() {
        // The URL is built once, before the loop, so every attempt hits the same address.
        val url = joinServiceURL(config, StringBuilder(), "/v1/misc/check-address-change")

        // Counts the retries left. The values 2, 1 and 0 allow three attempts; a timeout at 0
        // drops it to -1, and the next pass of the loop throws.
        var retryCount = 2
        // Holds the latest timed-out attempt, so that once retries run out the loop can rethrow
        // that attempt's own exception.
        var lastResult: Result<Unit>? = null
        val result = runCatching {
            var attempt: Result<Unit>
            while (true) {
                // 再送回数を使い切ったら直前の失敗を投げる
                if (retryCount < 0) {
                    // lastResult is always set before retryCount drops below zero, so after three
                    // timeouts this throws the third timeout's exception. It leaves runCatching as
                    // a failure and is mapped below like any other error.
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                attempt = runCatching {
                    // A new builder on each attempt keeps headers from an earlier try, including
                    // the connection-state flag, from carrying over.
                    val builder = HttpRequestBuilder()
                    // Device id, model and Accept-Language come from MfgHttpHeaders helpers that
                    // read config; the X-MFGAPP-* headers between them take their values straight
                    // from config properties.
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                        builder.header("X-MFGAPP-OS-Name", config.deviceId)
                        builder.header("X-MFGAPP-OS-Version", config.token)
                        builder.header("X-MFGAPP-App-Name", config.language)
                        builder.header("X-MFGAPP-App-Version", config.sessionId)
                        builder.header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    // After the URL, the connection-state header is added. On the first attempt 2
                    // - 2 = 0, so its value is null and Ktor's header helper adds nothing; on the
                    // second and third attempts 2 - 1 and 2 - 0 are positive, so "lost" is sent.
                    builder.url { takeFrom(url) }
                    // 再送時は接続状態を通知する
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    // Connection, TLS and timeout errors thrown while executing are caught by the
                    // enclosing runCatching and become this attempt's failure.
                    val response = HttpStatement(builder, client).execute()
                    // validateResponse runs before decoding, so a response it rejects never
                    // reaches body(); whatever it throws goes through the same retry rule as a
                    // transport failure.
                    validateResponse(response, config)
                    // Raw bytes are wrapped only when the result type is OctetByteArray; here the
                    // type is Unit, so body<Unit>() does the decoding.
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                // On success the loop ends with attempt holding the value, which getOrThrow below
                // unwraps.
                if (attempt.isSuccess) break
                // タイムアウト以外は再送しない
                val exception = attempt.exceptionOrNull()
                // A failed Result always carries an exception, so the null check only satisfies
                // typing. Any exception that isTimeoutError rejects is thrown at once and skips
                // the remaining attempts.
                if (exception != null && !isTimeoutError(exception)) throw exception
                // Only timeouts reach this point: the attempt is remembered and one retry is
                // spent.
                lastResult = attempt
                retryCount--
            }
            // Reached only through break, when attempt is a success, so this just returns its
            // value.
            attempt.getOrThrow()
        }

        // A throw inside recoverCatching becomes the new failure, so the Result that leaves this
        // step holds either the original success or the mapped exception. Order matters:
        // pass-through types are checked first so an existing MppException is not wrapped again,
        // and Ktor's own timeout types are matched before the general isTimeoutError check.
        result.recoverCatching { exception ->
            // 例外を MppError に変換する
            throw when (exception) {
                // MppExceptionはそのまま通す
                is MppException, is BaseApiException, is WebViewApiException -> exception
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toMppException(
                    exception
                )
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toMppException(exception)
                else -> {
                    // Fallback for types not listed above. isTimeoutError is checked first; after
                    // that, an SSLPeerUnverifiedException from TLS peer verification becomes
                    // InvalidExpectCT, and everything else becomes NetworkUnreachable.
                    when {
                        isTimeoutError(exception) -> MppError.NetworkTimeout.toMppException(exception)
                        exception is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toMppException(exception)
                        else -> MppError.NetworkUnreachable.toMppException(exception)
                    }
                }
            }
        }.onFailure { exception ->
            // Expect-CT エラーの場合はレポートを送信する
            if ((exception as? MppException)?.error == MppError.InvalidExpectCT) {
                // onFailure only observes the failure: the report runs, then getOrThrow rethrows
                // the same mapped exception. If getCachedValue returns null the report is skipped;
                // a non-null value is passed to sendExpectCtReport as the report URI.
                config.getCachedValue()?.let { reportUri ->
                    runCatching {
                        // The report is sent on CoroutineScopes.io() and awaited. Its own failure
                        // is only logged, so it cannot replace the InvalidExpectCT error the
                        // caller receives.
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure { throwable ->
                        Logger.log(
                            "HttpClientExt : Invalid expect-CT report was failed.${throwable.message}"
                        )
                    }
                }
            }
        }.getOrThrow()
    }

    /**
     * Follows the same retry, header and error-mapping steps as process4501, against the
     * address-update endpoint, and sends req as the request body on every attempt.
     */
    override suspend fun submit4502(req: ROBM4502Req) {
        val url = joinServiceURL(config, StringBuilder(), "/v1/misc/upd-address")

        var retryCount = 2
        var lastResult: Result<Unit>? = null
        val result = runCatching {
            var attempt: Result<Unit>
            while (true) {
                // 再送回数を使い切ったら直前の失敗を投げる
                if (retryCount < 0) {
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                        builder.header("X-MFGAPP-OS-Name", config.deviceId)
                        builder.header("X-MFGAPP-OS-Version", config.token)
                        builder.header("X-MFGAPP-App-Name", config.language)
                        builder.header("X-MFGAPP-App-Version", config.sessionId)
                        builder.header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    builder.url { takeFrom(url) }
                    // setBody is applied to each new builder, so every retry resends the same req
                    // object.
                    builder.setBody(req)
                    // 再送時は接続状態を通知する
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) break
                // タイムアウト以外は再送しない
                val exception = attempt.exceptionOrNull()
                if (exception != null && !isTimeoutError(exception)) throw exception
                lastResult = attempt
                retryCount--
            }
            // As in process4501, this is reached only after a successful attempt and returns Unit.
            attempt.getOrThrow()
        }

        // Same mapping as in process4501. A SerializationException thrown while sending req or
        // decoding the reply becomes UnknownError, unless isTimeoutError accepted it earlier and
        // it was retried.
        result.recoverCatching { exception ->
            // 例外を MppError に変換する
            throw when (exception) {
                // MppExceptionはそのまま通す
                is MppException, is BaseApiException, is WebViewApiException -> exception
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toMppException(
                    exception
                )
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toMppException(exception)
                else -> {
                    when {
                        isTimeoutError(exception) -> MppError.NetworkTimeout.toMppException(exception)
                        exception is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toMppException(exception)
                        else -> MppError.NetworkUnreachable.toMppException(exception)
                    }
                }
            }
        }.onFailure { exception ->
            // Expect-CT エラーの場合はレポートを送信する
            if ((exception as? MppException)?.error == MppError.InvalidExpectCT) {
                // Same best-effort Expect-CT report as in process4501, gated on a non-null cached
                // value.
                config.getCachedValue()?.let { reportUri ->
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure { throwable ->
                        Logger.log(
                            "HttpClientExt : Invalid expect-CT report was failed.${throwable.message}"
                        )
                    }
                }
            }
        }.getOrThrow()
    }

    /**
     * Phone-number update: the same steps as submit4502, posting an ROBM4503Req body to
     * upd-phone-no.
     */
    override suspend fun submit4503(req: ROBM4503Req) {
        val url = joinServiceURL(config, StringBuilder(), "/v1/misc/upd-phone-no")

        var retryCount = 2
        var lastResult: Result<Unit>? = null
        val result = runCatching {
            var attempt: Result<Unit>
            while (true) {
                // 再送回数を使い切ったら直前の失敗を投げる
                if (retryCount < 0) {
                    // Reached after a third timeout. The rethrown exception has already passed
                    // isTimeoutError, so unless it is one of the pass-through or UnknownError
                    // types, the mapping below turns it into NetworkTimeout.
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                        builder.header("X-MFGAPP-OS-Name", config.deviceId)
                        builder.header("X-MFGAPP-OS-Version", config.token)
                        builder.header("X-MFGAPP-App-Name", config.language)
                        builder.header("X-MFGAPP-App-Version", config.sessionId)
                        builder.header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    builder.url { takeFrom(url) }
                    // The body is set before the connection-state header and the method; the order
                    // of these builder calls does not change the request sent.
                    builder.setBody(req)
                    // 再送時は接続状態を通知する
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) break
                // タイムアウト以外は再送しない
                val exception = attempt.exceptionOrNull()
                if (exception != null && !isTimeoutError(exception)) throw exception
                lastResult = attempt
                retryCount--
            }
            attempt.getOrThrow()
        }

        result.recoverCatching { exception ->
            // 例外を MppError に変換する
            throw when (exception) {
                // MppExceptionはそのまま通す
                is MppException, is BaseApiException, is WebViewApiException -> exception
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toMppException(
                    exception
                )
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toMppException(exception)
                else -> {
                    when {
                        isTimeoutError(exception) -> MppError.NetworkTimeout.toMppException(exception)
                        exception is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toMppException(exception)
                        else -> MppError.NetworkUnreachable.toMppException(exception)
                    }
                }
            }
        }.onFailure { exception ->
            // Expect-CT エラーの場合はレポートを送信する
            if ((exception as? MppException)?.error == MppError.InvalidExpectCT) {
                config.getCachedValue()?.let { reportUri ->
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure { throwable ->
                        Logger.log(
                            "HttpClientExt : Invalid expect-CT report was failed.${throwable.message}"
                        )
                    }
                }
            }
        }.getOrThrow()
    }

    /**
     * Telephone-change check: the same bodiless POST steps as process4501, sent to
     * check-tel-change.
     */
    override suspend fun process4505() {
        val url = joinServiceURL(config, StringBuilder(), "/v1/misc/check-tel-change")

        var retryCount = 2
        var lastResult: Result<Unit>? = null
        val result = runCatching {
            var attempt: Result<Unit>
            while (true) {
                // 再送回数を使い切ったら直前の失敗を投げる
                if (retryCount < 0) {
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                        builder.header("X-MFGAPP-OS-Name", config.deviceId)
                        builder.header("X-MFGAPP-OS-Version", config.token)
                        builder.header("X-MFGAPP-App-Name", config.language)
                        builder.header("X-MFGAPP-App-Version", config.sessionId)
                        builder.header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    builder.url { takeFrom(url) }
                    // 再送時は接続状態を通知する
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) break
                // タイムアウト以外は再送しない
                val exception = attempt.exceptionOrNull()
                // Example: attempt 1 times out (retryCount goes from 2 to 1), then attempt 2 fails
                // with a non-timeout error. That error is thrown here, so no third attempt is made
                // and the earlier timeout kept in lastResult is discarded.
                if (exception != null && !isTimeoutError(exception)) throw exception
                lastResult = attempt
                retryCount--
            }
            attempt.getOrThrow()
        }

        result.recoverCatching { exception ->
            // 例外を MppError に変換する
            throw when (exception) {
                // MppExceptionはそのまま通す
                is MppException, is BaseApiException, is WebViewApiException -> exception
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toMppException(
                    exception
                )
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toMppException(exception)
                else -> {
                    when {
                        isTimeoutError(exception) -> MppError.NetworkTimeout.toMppException(exception)
                        // Because the SSL check comes after isTimeoutError, a peer-verification
                        // failure is reported as InvalidExpectCT only when isTimeoutError does not
                        // claim it.
                        exception is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toMppException(exception)
                        else -> MppError.NetworkUnreachable.toMppException(exception)
                    }
                }
            }
        }.onFailure { exception ->
            // Expect-CT エラーの場合はレポートを送信する
            if ((exception as? MppException)?.error == MppError.InvalidExpectCT) {
                config.getCachedValue()?.let { reportUri ->
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure { throwable ->
                        Logger.log(
                            "HttpClientExt : Invalid expect-CT report was failed.${throwable.message}"
                        )
                    }
                }
            }
        }.getOrThrow()
    }

    /**
     * The only method with a typed result. It uses the same retry and mapping steps, but decodes
     * the validated response into ROBM4504Res and returns it through getOrThrow.
     */
    override suspend fun fetch4504(): ROBM4504Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/misc/get-registered-info")

        var retryCount = 2
        // Typed as ROBM4504Res so the stored timed-out attempt matches the type the loop produces.
        var lastResult: Result<ROBM4504Res>? = null
        val result = runCatching {
            var attempt: Result<ROBM4504Res>
            while (true) {
                // 再送回数を使い切ったら直前の失敗を投げる
                if (retryCount < 0) {
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                        builder.header("X-MFGAPP-OS-Name", config.deviceId)
                        builder.header("X-MFGAPP-OS-Version", config.token)
                        builder.header("X-MFGAPP-App-Name", config.language)
                        builder.header("X-MFGAPP-App-Version", config.sessionId)
                        builder.header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    builder.url { takeFrom(url) }
                    // 再送時は接続状態を通知する
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // ROBM4504Res is not OctetByteArray, so the response is decoded with
                    // body<ROBM4504Res>(). A SerializationException raised while decoding fails
                    // the attempt and, unless isTimeoutError accepts it, ends the loop and is
                    // mapped to UnknownError.
                    if (ROBM4504Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4504Res
                    } else {
                        response.body<ROBM4504Res>()
                    }
                }
                if (attempt.isSuccess) break
                // タイムアウト以外は再送しない
                val exception = attempt.exceptionOrNull()
                if (exception != null && !isTimeoutError(exception)) throw exception
                lastResult = attempt
                retryCount--
            }
            attempt.getOrThrow()
        }

        // On success the decoded value passes unchanged through recoverCatching and onFailure, and
        // getOrThrow returns it; on failure the mapped exception is thrown instead.
        return result.recoverCatching { exception ->
            // 例外を MppError に変換する
            throw when (exception) {
                // MppExceptionはそのまま通す
                is MppException, is BaseApiException, is WebViewApiException -> exception
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toMppException(
                    exception
                )
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toMppException(exception)
                else -> {
                    when {
                        isTimeoutError(exception) -> MppError.NetworkTimeout.toMppException(exception)
                        exception is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toMppException(exception)
                        else -> MppError.NetworkUnreachable.toMppException(exception)
                    }
                }
            }
        }.onFailure { exception ->
            // Expect-CT エラーの場合はレポートを送信する
            if ((exception as? MppException)?.error == MppError.InvalidExpectCT) {
                // A failure while sending the report is logged with its message and then dropped,
                // so callers still receive the InvalidExpectCT exception.
                config.getCachedValue()?.let { reportUri ->
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure { throwable ->
                        Logger.log(
                            "HttpClientExt : Invalid expect-CT report was failed.${throwable.message}"
                        )
                    }
                }
            }
        }.getOrThrow()
    }
}
