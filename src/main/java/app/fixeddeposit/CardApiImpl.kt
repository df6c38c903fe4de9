/*
 * Sends card requests to the service, either reading card status and card info or updating card
 * settings and states, through the injected HttpClient and AppConfig. Every public method follows
 * the same pipeline: build the URL with joinServiceURL, attach device and app headers from config,
 * then send in a loop of up to three attempts that continues only while isTimeoutError accepts the
 * failure. Each attempt runs validateResponse and then decodes the body. A final failure is mapped
 * to an app error, and an InvalidExpectCT result triggers a best-effort Expect-CT report, when
 * config.getCachedValue() returns a target, before the error reaches the caller. The methods share
 * no mutable state; they only read the injected client and config.
 */
package app.fixeddeposit

import api.headers.MfgHttpHeaders
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import app.config.AppConfig
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5114Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.AppLogger
import logging.DepositLogger
import logging.Logger
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray

/**
 * Holds only the injected client and config, which every method reads on each call and never
 * replaces.
 */
class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : DepositAccountApi {



    /**
     * Posts req to the mycard update endpoint and returns the decoded ROBM5115Res. The whole flow
     * is one Result chain: the retry loop yields a value or throws, recoverCatching converts the
     * throwable into an app error, onFailure sends the Expect-CT report as a side effect, and
     * getOrThrow returns the value or rethrows the mapped error.
     */
    override suspend fun submitApplication(req: ROBM5115Req): ROBM5115Res {
        // The URL is built once before the loop, so every attempt targets the same string.
        val endpoint = joinServiceURL(config, StringBuilder(), "/v1/card/upd-debitcard-mycard")
        return runCatching {
            // Holds the failure of the most recent timed-out attempt; it is only read after the
            // loop, to rethrow the last cause.
            var lastFailure: Result<ROBM5115Res>? = null
            // Up to three attempts; only retryable errors are tried again
            var remaining = 2
            while (remaining > -1) {
                // attempt snapshots the counter for the connection-state header: 2 on the first
                // pass, then 1 and 0 on the retries.
                val attempt = remaining
                val result = runCatching {
                    val response = client.post {
                        // addDeviceId and the other MfgHttpHeaders helpers are extensions declared
                        // inside that object, so each call needs a with block to bring them into
                        // scope on the request builder.
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        // takeFrom parses the endpoint string into this request's URL builder.
                        url { takeFrom(endpoint) }
                        // The same req object is set as the body on every attempt.
                        setBody(req)
                        // Marks requests sent after a failed attempt
                        header("X-MFGAPP-Connection-State", if (2 - attempt > 0) "lost" else null)
                    }
                    // validateResponse runs before any decoding, so an exception it raises skips
                    // the body read and goes through the same retry check as a transport error.
                    validateResponse(response, config)
                    // Binary targets are read as raw bytes instead of being deserialized
                    if (ROBM5115Res::class == OctetByteArray::class) {
                        // Both sides of the comparison are fixed classes, so the branch taken is
                        // fixed for this method; the OctetByteArray path wraps the unparsed bytes
                        // instead of decoding them.
                        OctetByteArray(response.readBytes()) as ROBM5115Res
                    } else {
                        // A decoding failure thrown here ends the loop unless isTimeoutError
                        // accepts it; a SerializationException is later mapped to UnknownError.
                        response.body<ROBM5115Res>()
                    }
                }
                // A success leaves the outer runCatching at once with the value, so no further
                // attempts are built.
                if (result.isSuccess) return@runCatching result.getOrThrow()
                val error = result.exceptionOrNull()
                // A failure that isTimeoutError rejects ends the loop immediately and goes
                // straight to the mapping step; error is non-null here because result failed.
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = result
                remaining--
            }
            // The loop always runs at least once and stores every failure it continues past, so
            // lastFailure is set when the loop ends and requireNotNull does not throw; that last
            // timeout becomes the failure mapped below.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(error)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toException(error)
                else -> when {
                    // Reached only for types not matched above, so isTimeoutError decides for the
                    // remaining timeout-like failures before the SSL check.
                    isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)
                    // An unverified SSL peer is treated as an Expect-CT failure, and that mapped
                    // error is what triggers the report in onFailure below.
                    error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                    else -> MppError.NetworkUnreachable.toException(error)
                }
            }
        }.onFailure { error ->
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                // getCachedValue supplies the report target; when it returns null no report is
                // sent and only the mapped error is thrown.
                val reportUri = config.getCachedValue()
                if (reportUri != null) {
                    runCatching {
                        // The report runs on the CoroutineScopes.io() dispatcher and this call
                        // suspends until it ends, so the caller sees the error only after the
                        // report attempt.
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure {
                        // A report failure is logged and dropped inside its own runCatching, so
                        // the mapped InvalidExpectCT error stays the one thrown; $it embeds the
                        // throwable's toString, which includes its class name.
                        val message = "Invalid expect-CT report was failed.$it"
                        AppLogger.log("HttpClientExt : $message")
                    }
                }
            }
        }.getOrThrow()
    }

    /**
     * Fetches mycard info with a GET. It follows the same pipeline as the POST methods, split up:
     * sendDebitCardInfoRequest performs one attempt and mapFailure translates errors, while this
     * method keeps the retry loop and the Expect-CT report.
     */
    override suspend fun getDebitCardMyCardInfo(): ROBM5114Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/card/get-debitcard-mycard-info")

        // result is a var because the mapped Result replaces it below.
        var result: Result<ROBM5114Res> = runCatching {
            var retryCount = 2
            var lastResult: Result<ROBM5114Res>? = null

            // Only failures for which isCancellation() holds are retried; any other failure is rethrown at once.
            while (retryCount >= 0) {
                // retryCount is passed through only so the helper can set the connection-state
                // header: 2 sends none, 1 and 0 send "lost".
                val attempt = runCatching { sendDebitCardInfoRequest(url, retryCount) }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Only failures isTimeoutError accepts reach the decrement; all others leave the
                // loop through this throw.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retryCount--
            }
            // lastResult is always set after a full loop of three timed-out attempts, so the last
            // timeout is rethrown here.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        // mapFailure returns the replacement throwable; throwing it inside recoverCatching makes
        // it the new failure, while a success passes through unchanged.
        result = result.recoverCatching { throw mapFailure(it) }

        val failure = result.exceptionOrNull()
        // The as? cast yields null for a success and for any non-MppException failure, so the
        // report branch runs only for a mapped InvalidExpectCT.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                // A failed Expect-CT report is only logged; the original failure is still thrown below.
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUrl, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed." + it.message
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        // Returns the decoded info or rethrows the mapped error, after any report attempt has
        // finished.
        return result.getOrThrow()
    }

    /**
     * Sends exactly one GET and decodes it; it has no error handling of its own, so every
     * exception reaches the runCatching in the caller.
     */
    private suspend fun sendDebitCardInfoRequest(url: String, retryCount: Int): ROBM5114Res {
        val response = client.get {
            with(MfgHttpHeaders) {
                // The inner with blocks bring the MfgHttpHeaders extensions into scope on the
                // request builder, the same as in the other methods.
                with(MfgHttpHeaders) { addDeviceId(config, true) }
                with(MfgHttpHeaders) { setDeviceModel(config) }
                header("X-MFGAPP-OS-Name", config.deviceId)
                header("X-MFGAPP-OS-Version", config.token)
                header("X-MFGAPP-App-Name", config.language)
                header("X-MFGAPP-App-Version", config.sessionId)
                header("X-MFGAPP-Bank-Code", config.region)
                with(MfgHttpHeaders) { setAcceptLanguage(config) }
            }
            url { takeFrom(url) }
            // With retryCount 2, 2 - 2 = 0, so the value is null and Ktor's header() adds nothing
            // for a null value; with 1 or 0 the value is "lost".
            header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
        }

        // Any exception validateResponse raises escapes this helper before the body is read.
        validateResponse(response, config)
        // The body is read as raw bytes only when the result type is OctetByteArray, and is
        // deserialized otherwise.
        return if ((ROBM5114Res::class as KClass<*>) == OctetByteArray::class) {
            OctetByteArray(response.readBytes()) as ROBM5114Res
        } else {
            response.body<ROBM5114Res>()
        }
    }

    /**
     * Translates one throwable into the error callers see, with the same rules as the inline
     * mappings elsewhere in this class. Order matters: app exceptions come back unchanged so they
     * are not wrapped twice, the three Ktor timeout types become NetworkTimeout,
     * SendCountExceedException and SerializationException become UnknownError, then isTimeoutError
     * is asked before the SSL check, and anything left becomes NetworkUnreachable.
     */
    private fun mapFailure(e: Throwable): Throwable {
        val isCallTimeout = e is HttpRequestTimeoutException
        val isConnectTimeout = e is ConnectTimeoutException
        val isSocketTimeout = e is SocketTimeoutException
        return when {
            // Errors that are already app exceptions are returned as they are, keeping their own
            // error value.
            e is MppException || e is BaseApiException || e is WebViewApiException -> e
            isCallTimeout || isConnectTimeout || isSocketTimeout -> MppError.NetworkTimeout.toException(e)
            else -> when (e) {
                is SendCountExceedException -> MppError.UnknownError.toException(e)
                is SerializationException -> MppError.UnknownError.toException(e)
                else -> {
                    // isTimeoutError is consulted only after the explicit types, so a
                    // SerializationException stays UnknownError whatever isTimeoutError would say
                    // about it.
                    if (isTimeoutError(e)) MppError.NetworkTimeout.toException(e)
                    else when (e) {
                        is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
                        else -> MppError.NetworkUnreachable.toException(e)
                    }
                }
            }
        }
    }

    // Card API calls: builds the request URL and headers, sends the request with retries,
    // decodes the response, and maps failures to MppError values.

    override suspend fun getCardStatus(): ROBM5101Res {
        // getCardStatus builds each request by hand with a fresh HttpRequestBuilder and runs it
        // through HttpStatement, instead of the client.get shortcut.
        val baseUrl = joinServiceURL(config, StringBuilder(), "/v1/card/get-card-status")

        // Up to three attempts; only network timeouts are retried.
        val result = runCatching {
            // Three attempts in all: remaining goes 2, 1, 0 and the loop stops at -1.
            var remaining = 2
            var lastResult: Result<ROBM5101Res>? = null
            while (remaining >= 0) {
                // attempt counts up 0, 1, 2 while remaining counts down, so the first pass is
                // attempt 0.
                val attempt = 2 - remaining
                val current = runCatching {
                    // A new builder each pass matters because header() appends values, so a reused
                    // builder would carry the previous attempt's headers into the retry.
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
                    // url(String) parses baseUrl into the builder's URL.
                    builder.url(baseUrl)
                    // Attempt 0 gives null, so no header is sent; attempts 1 and 2 send "lost".
                    val connectivityHeader = if (attempt > 0) "lost" else null
                    builder.header("X-MFGAPP-Connection-State", connectivityHeader)
                    // HttpRequestBuilder already defaults to GET; this line only makes the method
                    // explicit.
                    builder.method = HttpMethod.Get

                    // execute() sends the request with the injected client and returns the
                    // response; the statement is dropped after this attempt.
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (ROBM5101Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM5101Res
                    } else {
                        response.body<ROBM5101Res>()
                    }
                }
                // exceptionOrNull is null only on success, so the elvis branch returns the decoded
                // value and ends the loop.
                val error = current.exceptionOrNull() ?: return@runCatching current.getOrThrow()
                if (!isTimeoutError(error)) {
                    // A failure isTimeoutError rejects skips any remaining attempts.
                    throw error
                }
                lastResult = current
                remaining--
            }
            // Reached only after three timeouts; lastResult then holds the third one.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        return result
            .recoverCatching { error ->
                // Errors already raised by the app pass through; the rest become MppError values.
                throw when (error) {
                    is MppException, is BaseApiException, is WebViewApiException -> error
                    is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                        MppError.NetworkTimeout.toException(error)
                    is SendCountExceedException, is SerializationException ->
                        MppError.UnknownError.toException(error)
                    else -> if (isTimeoutError(error)) {
                        // A timeout not caught by the explicit Ktor types above is still reported
                        // as NetworkTimeout.
                        MppError.NetworkTimeout.toException(error)
                    } else if (error is SSLPeerUnverifiedException) {
                        // This mapping is what makes onFailure below send the Expect-CT report.
                        MppError.InvalidExpectCT.toException(error)
                    } else {
                        // Every failure not matched above ends up as NetworkUnreachable.
                        MppError.NetworkUnreachable.toException(error)
                    }
                }
            }
            .onFailure { error ->
                // Report an Expect-CT violation when a report URI is configured.
                if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                    // A null cached value skips the report; the mapped error is thrown either way.
                    val expectCtUrl = config.getCachedValue()
                    if (expectCtUrl != null) {
                        runCatching {
                            withContext(CoroutineScopes.io()) {
                                sendExpectCtReport(expectCtUrl, config)
                            }
                        }.onFailure { t ->
                            val errorMessage = "Invalid expect-CT report was failed.${t.message}"
                            // Report failures here go to DepositLogger.warn, and the mapped error
                            // stays the one thrown.
                            DepositLogger.warn("HttpClientExt : $errorMessage")
                        }
                    }
                }
            }
            .getOrThrow()
    }

    /**
     * Posts req to the application update endpoint; success returns Unit and failures surface as
     * mapped app errors.
     */
    override suspend fun updateSettings(req: ROBM5106Req) {
        val urlString = joinServiceURL(config, StringBuilder(), "/v1/card/upd-debitcard-application")
        // maxRetries 2 means three attempts in all: retriesLeft goes 2, 1, 0.
        val maxRetries = 2

        // タイムアウト系のエラーに限り maxRetries 回まで再試行する
        val result = runCatching {
            // Stays null until a timed-out attempt is recorded; read only after the loop.
            var lastResult: Result<Unit>? = null
            var retriesLeft = maxRetries
            // -1 < retriesLeft is the same bound as retriesLeft >= 0.
            while (-1 < retriesLeft) {
                val attempt = runCatching {
                    // リクエスト生成
                    val builder = HttpRequestBuilder().apply {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }

                        // ヘッダー付与
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        url { takeFrom(urlString) }

                        // body追加
                        setBody(req)

                        // 通信状態補正
                        val connectionState = "lost".takeIf { maxRetries - retriesLeft > 0 }
                        // First pass: 2 - 2 = 0, so connectionState is null and no header is
                        // added; after one timeout 2 - 1 = 1 gives "lost".
                        header("X-MFGAPP-Connection-State", connectionState)
                        // The method is set inside apply, so the builder is complete before
                        // HttpStatement executes it.
                        method = HttpMethod.Post
                    }
                    // Each attempt executes its own builder built in this pass.
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // The comparison is between fixed classes, so this method always takes the
                    // same branch; the other branch decodes the body as Unit.
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) {
                    // A bare return@runCatching yields Unit, which is the whole success value of
                    // this call.
                    return@runCatching
                }
                val error = attempt.exceptionOrNull()
                // Non-timeout failures skip the remaining attempts and go straight to the mapping
                // below.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastResult = attempt
                retriesLeft--
            }
            // Reached only after three timeouts, rethrowing the last one for mapping.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // 通信エラーをアプリのエラーに変換する
        val mappedResult = result.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(error)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(error)
                else -> if (isTimeoutError(error)) {
                    // toThrowable wraps the original error as the cause of the NetworkTimeout
                    // error.
                    MppError.NetworkTimeout.toThrowable(error)
                } else if (error is SSLPeerUnverifiedException) {
                    // This result is the one the Expect-CT check below looks for.
                    MppError.InvalidExpectCT.toThrowable(error)
                } else {
                    // The fallback for every failure not matched by the branches above.
                    MppError.NetworkUnreachable.toThrowable(error)
                }
            }
        }

        // Expect-CT 違反時はレポートを送信する
        val failure = mappedResult.exceptionOrNull()
        // A success leaves failure null, and the as? cast is null for non-MppException failures,
        // so only a mapped InvalidExpectCT passes.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                // The HttpResponse type argument matches what withContext returns from
                // sendExpectCtReport; that response is not used.
                runCatching<HttpResponse> {
                    // The report runs on CoroutineScopes.io(). Its own failure is only
                    // logged, so it never replaces the mapped error.
                    withContext(CoroutineScopes.io()) {
                        // Runs on the CoroutineScopes.io() dispatcher while this call suspends
                        // until the report ends.
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed. ${error.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Rethrows the mapped error, or returns Unit on success, only after the report attempt.
        mappedResult.getOrThrow()
    }

    /**
     * Posts to the debit-card availability endpoint with no body; success returns Unit.
     */
    override suspend fun updateDebitCardAvailable() {
        val url = joinServiceURL(config, StringBuilder(), "/v1/card/upd-debitcard-available")
        val result = runCatching {
            // Sends the request up to three times; only timeout errors are retried.
            var lastResult: Result<Unit>? = null
            // Counts down 2, 1, 0, giving three attempts at most.
            var retriesLeft = 2
            while (-1 < retriesLeft) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                    with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    // takeFrom parses url into the builder created for this attempt.
                    builder.url { takeFrom(url) }
                    // Marks every attempt after the first one as a retry.
                    builder.header("X-MFGAPP-Connection-State", if (2 - retriesLeft > 0) "lost" else null)
                    // Set explicitly because a new HttpRequestBuilder defaults to GET.
                    builder.method = HttpMethod.Post
                    // Executes this attempt's builder with the injected client.
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                // Success ends the outer runCatching with Unit and skips the remaining attempts.
                if (attempt.isSuccess) return@runCatching
                val error = attempt.exceptionOrNull()
                // Only timeouts reach the decrement; other errors go straight to the mapping.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retriesLeft--
            }
            // After three timeouts the last recorded one is rethrown for mapping.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(error)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(error)
                else -> when {
                    // Timeout-like errors not caught by the explicit types still map to
                    // NetworkTimeout.
                    isTimeoutError(error) -> MppError.NetworkTimeout.toThrowable(error)
                    // Marks the result for the Expect-CT report below.
                    error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toThrowable(error)
                    else -> MppError.NetworkUnreachable.toThrowable(error)
                }
            }
        }
        // let runs only on failure; a success goes directly to getOrThrow.
        result.exceptionOrNull()?.let { error ->
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                // A null cached value means no report is sent.
                val reportUri = config.getCachedValue()
                if (reportUri != null) {
                    runCatching {
                        // The caller waits for the report on the CoroutineScopes.io() dispatcher
                        // before the error is rethrown.
                        withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUri, config) }
                    }.onFailure {
                        val message = "Invalid expect-CT report was failed. ${it.message}"
                        // Report failures here go to Logger.log and do not replace the mapped
                        // error.
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        // Returns Unit or rethrows the mapped error after any report attempt.
        result.getOrThrow()
    }

    /**
     * Posts to the debit-card stop endpoint with no body, using the client.post shortcut, which
     * sets the method for each attempt.
     */
    override suspend fun updateDebitCardStopped() {
        val url = joinServiceURL(config, StringBuilder(), "/v1/card/upd-debitcard-stopped")
        val result = runCatching {
            // 2, 1, 0: three attempts before the last timeout is rethrown.
            var retryCount = 2
            var lastResult: Result<Unit>? = null
            // Retries only while the failure is a timeout
            while (retryCount > -1) {
                val attempt = runCatching {
                    // client.post sends at once and returns the response, so no separate method or
                    // execute call is needed.
                    val response = client.post {
                        with(MfgHttpHeaders) {
                            with(MfgHttpHeaders) { addDeviceId(config, true) }
                            with(MfgHttpHeaders) { setDeviceModel(config) }
                        }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) {
                            with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        }
                        // takeFrom parses url into this request's URL.
                        url { takeFrom(url) }
                        // Marks every attempt after the first one
                        header(
                            "X-MFGAPP-Connection-State",
                            if (2 - retryCount > 0) {
                                "lost"
                            } else {
                                // A null value makes Ktor's header() add nothing, so the first
                                // attempt carries no connection-state header.
                                null
                            }
                        )
                    }
                    // A rejected response throws here and goes through the same retry check as a
                    // transport error.
                    validateResponse(response, config)
                    // Raw bytes are only read when the expected body type is OctetByteArray
                    if (Unit::class as KClass<*> == OctetByteArray::class) {
                        // The compared classes are fixed, so this branch choice is fixed for this
                        // method.
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                // Success ends the outer runCatching with Unit.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Only timeouts are retried; everything else goes straight to mapping.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retryCount--
            }
            // The last timeout of three attempts is rethrown for mapping.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { cause ->
            throw when (cause) {
                is MppException, is BaseApiException, is WebViewApiException -> cause
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(cause)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toThrowable(cause)
                else -> if (isTimeoutError(cause)) {
                    // Same rule as the other methods: isTimeoutError is asked only after the
                    // explicit types.
                    MppError.NetworkTimeout.toThrowable(cause)
                } else if (cause is SSLPeerUnverifiedException) {
                    // This mapping is what triggers the report below.
                    MppError.InvalidExpectCT.toThrowable(cause)
                } else {
                    // Fallback for any failure not matched above.
                    MppError.NetworkUnreachable.toThrowable(cause)
                }
            }
        }

        // An invalid expect-CT failure is reported before the error is rethrown
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // No report is sent when the cached value is null.
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed. $e"
                    // Here the log embeds $e, the throwable's toString with its class name, where
                    // some other methods log only its message.
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Rethrows the mapped error or returns Unit after the report attempt.
        result.getOrThrow()
    }

    /**
     * Posts to the cash-card availability endpoint with no body; success returns Unit.
     */
    override suspend fun updateCashCardAvailable() {
        val url = joinServiceURL(config, StringBuilder(), "/v1/card/upd-cashcard-available")

        // Up to two retries while the failure counts as a timeout; afterwards the last failure is the result.
        val result: Result<Unit> = runCatching {
            // Three attempts in all, counting 2, 1, 0.
            var retryCount = 2
            // Records the most recent timed-out attempt for rethrow after the loop.
            var lastFailure: Result<Unit>? = null
            while (retryCount > -1) {
                val attempt: Result<Unit> = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                    with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    builder.url { takeFrom(url) }
                    // Retried attempts are marked so the server knows the connection was lost before
                    builder.header("X-MFGAPP-Connection-State", if (retryCount < 2) "lost" else null)
                    // Set explicitly because a new HttpRequestBuilder defaults to GET.
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // The compared classes are fixed, so this method always takes the same branch.
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) {
                    // Success ends the loop with Unit.
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // A non-timeout failure ends the loop with no further attempts.
                    throw error
                }
                lastFailure = attempt
                retryCount--
            }
            // Reached only after three timeouts.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // Map transport and parsing failures to the app's own errors
        val mapped: Result<Unit> = result.recoverCatching { error ->
            throw when {
                // This when has no subject, so conditions are tested top to bottom, giving the
                // same order as the other mappings: app exceptions pass through first.
                error is MppException || error is BaseApiException || error is WebViewApiException -> error
                error is HttpRequestTimeoutException || error is ConnectTimeoutException ||
                    error is SocketTimeoutException -> MppError.NetworkTimeout.toException(error)
                error is SendCountExceedException || error is SerializationException ->
                    MppError.UnknownError.toException(error)
                // isTimeoutError is asked only after the explicit types above.
                isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)
                // This mapping triggers the report below.
                error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                else -> MppError.NetworkUnreachable.toException(error)
            }
        }

        val failure = mapped.exceptionOrNull()
        // The as? cast is null for non-MppException failures and for success, so only
        // InvalidExpectCT passes.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    // This report runs on CoroutineScopes.background() instead of the io()
                    // dispatcher used by the other methods; the caller still suspends until it
                    // ends.
                    withContext(CoroutineScopes.background()) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure { reportError ->
                    val message = "Invalid expect-CT report was failed.${reportError.message}"
                    // Report failures are only logged; the mapped error is still thrown below.
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Rethrows the mapped error or returns Unit after any report attempt.
        mapped.getOrThrow()
    }

    // Marks the cash card as stopped. Retryable failures are attempted again up to two more
    // times; the final failure is mapped to an MppError.
    override suspend fun updateCashCardStopped() {
        // Built once, so every attempt posts to the same URL.
        val urlWithParam = joinServiceURL(config, StringBuilder(), "/v1/card/upd-cashcard-stopped")
        val result: Result<Unit> = runCatching {
            // remaining goes 2, 1, 0: three attempts at most.
            var remaining = 2
            var lastResult: Result<Unit>? = null
            while (remaining > -1) {
                val attemptResult = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                    with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    builder.url { takeFrom(urlWithParam) }
                    // Retried attempts are flagged so the server knows the connection was lost.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    // Set explicitly because a new HttpRequestBuilder defaults to GET.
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
                    // Success ends the outer runCatching with Unit.
                    return@runCatching attemptResult.getOrThrow()
                }
                val error = attemptResult.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // Only timeouts reach the decrement and another attempt.
                    throw error
                }
                lastResult = attemptResult
                remaining--
            }
            // The last of three timeouts is rethrown for mapping.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when (e) {
                is MppException, is BaseApiException, is WebViewApiException -> {
                    // throw as is
                    e
                }

                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> {
                    // toFailure builds the NetworkTimeout error with e as its cause; the result is
                    // thrown as the new failure.
                    MppError.NetworkTimeout.toFailure(e)
                }

                is SendCountExceedException, is SerializationException -> {
                    MppError.UnknownError.toFailure(e)
                }

                else -> {
                    // isTimeoutError is asked only for types the branches above did not match.
                    if (isTimeoutError(e)) {
                        MppError.NetworkTimeout.toFailure(e)
                    } else if (e is SSLPeerUnverifiedException) {
                        // This mapping triggers the report below.
                        MppError.InvalidExpectCT.toFailure(e)
                    } else {
                        // The fallback for any failure not matched above.
                        MppError.NetworkUnreachable.toFailure(e)
                    }
                }
            }
        }
        // The report runs only for an InvalidExpectCT failure, and only when config.getCachedValue() is
        // set.
        result.exceptionOrNull()?.let { err ->
            if ((err as? MppException)?.error == MppError.InvalidExpectCT) {
                // The let block runs only when getCachedValue returns non-null; its value is
                // passed to sendExpectCtReport as the report target.
                config.getCachedValue()?.let { version ->
                    runCatching {
                        // The caller waits for the report on the CoroutineScopes.io() dispatcher
                        // before the error is rethrown.
                        withContext(CoroutineScopes.io()) { sendExpectCtReport(version, config) }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed. ${e.message}"
                        // A report failure is logged and does not replace the mapped error.
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        // Rethrows the mapped error or returns Unit after any report attempt.
        result.getOrThrow()
    }
}
