/*
 * Implements the ordinary-deposit endpoints of AccountApi on top of a Ktor HttpClient. Each call
 * builds a service URL from AppConfig, attaches the same config-derived headers and sends one
 * request per attempt. Every public method makes at most three attempts and repeats only while
 * isTimeoutError accepts the failure; repeat attempts carry X-MFGAPP-Connection-State "lost".
 * Final failures are mapped to MppError-backed exceptions, while MppException, BaseApiException
 * and WebViewApiException pass through unchanged. For MppError.InvalidExpectCT with a cached
 * config value, an expect-CT report is sent on the IO scope before the error is rethrown, and a
 * failing report is only logged.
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0103Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0105Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0111Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0112Req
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
 * The class keeps no mutable state of its own. Every attempt reads the config fields again while
 * it builds its request, so a header reflects the config at the moment that attempt starts, not
 * when the method was entered.
 */
@Suppress("TooGenericExceptionCaught", "ThrowsCount")
class OrdinaryDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : AccountApi {
    /**
     * Posts to get-balance-list through callApi and repeats the call on timeouts. Failures are
     * mapped by the file-level toMppError, and an InvalidExpectCT result triggers the expect-CT
     * report before the error reaches the caller.
     */
    override suspend fun fetchSummary(): ROBM0103Res {
        // The URL is built once and reused by every attempt, so all attempts target the same
        // address even if the config changes between them.
        val pathParams =
            joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/get-balance-list")
        // Example: remaining starts at 2, so callApi runs with loginCount 0, 1 and 2. If all three
        // time out, remaining ends at -1 and the third attempt's exception is thrown out of this
        // runCatching as a Failure.
        var result = runCatching {
            var remaining = RETRY_COUNT
            var lastResult: Result<ROBM0103Res>? = null
            // Only errors for which isCancellation holds are retried; others are rethrown at once.
            while (remaining > -1) {
                // The attempt index passed as loginCount is what later decides whether the
                // connection-state header is added.
                val attempt = runCatching { callApi(pathParams, RETRY_COUNT - remaining) }
                // A successful attempt leaves the runCatching lambda at once with the decoded
                // value, so no later attempt runs.
                val e = attempt.exceptionOrNull() ?: return@runCatching attempt.getOrThrow()
                // Any error that isTimeoutError rejects ends the loop immediately, so only
                // timeouts ever cause another request.
                if (!isTimeoutError(e)) throw e
                lastResult = attempt
                remaining--
            }
            // lastResult is set on every timed-out attempt and the loop body runs at least once,
            // so requireNotNull cannot fail here.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        // recoverCatching only acts on a Failure: the raw error is replaced by its mapped form,
        // and a success passes through untouched.
        result = result.recoverCatching { throw it.toMppError() }
        val error = result.exceptionOrNull()
        // Only the mapped InvalidExpectCT error causes a report. Because the report runs before
        // getOrThrow, the caller receives the error only after the report has finished or failed.
        if (error is MppException && error.error == MppError.InvalidExpectCT) {
            // With no cached value the report is skipped, but the mapped error is still rethrown
            // below.
            config.getCachedValue()?.let { v ->
                runCatching {
                    // withContext suspends this call until the report completes on the IO scope. A
                    // report failure is caught by the surrounding runCatching and logged, so it
                    // never replaces the API error.
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(v, config)
                    }
                }.onFailure { reportError ->
                    val message =
                        "$INVALID_EXPECT_CT_REPORT_WAS_FAILED$reportError"
                    Logger.e("HttpClientExt : $message")
                }
            }
        }
        // Returns the decoded response, or rethrows the mapped error.
        return result.getOrThrow()
    }

    /**
     * loginCount is the zero-based attempt index. It affects only the connection-state header, not
     * the URL or the other headers.
     */
    private suspend fun callApi(pathParams: String, loginCount: Int): ROBM0103Res {
        // client.post fixes the method to POST. No body is set, so this request carries only
        // headers.
        val response = client.post {
            with(MfgHttpHeaders) {
                with(MfgHttpHeaders) { addDeviceId(config, true) }
                with(MfgHttpHeaders) { setDeviceModel(config) }
                // The same five X-MFGAPP headers, taken from the same config fields in the same
                // order, are set in every request builder in this class. Changing the header set
                // means editing each method.
                putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                putIfNotNull("X-MFGAPP-OS-Version", config.token)
                putIfNotNull("X-MFGAPP-App-Name", config.language)
                putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                putIfNotNull("X-MFGAPP-Bank-Code", config.region)

                with(MfgHttpHeaders) { setAcceptLanguage(config) }
            }
            url {
                takeFrom(pathParams)
            }
            // Example: loginCount 0 gives takeIf null, so the first attempt passes null.
            // loginCount 1 or 2 passes MFG_RETRY_HEADER_KEY, which is "lost".
            putIfNotNull(
                MFG_RETRY_HEADER_NAME,
                (loginCount.toLong().takeIf { it > 0 }?.let { MFG_RETRY_HEADER_KEY }),
            )
        }
        // The response is checked before decoding, so a response that validateResponse rejects is
        // never deserialized.
        validateResponse(response, config)
        // If the response type is OctetByteArray, the raw bytes are wrapped without
        // deserialization; otherwise Ktor decodes the body as the declared response type.
        return if (ROBM0103Res::class == OctetByteArray::class) {
            response.readBytes().let { bytes ->
                OctetByteArray(bytes) as ROBM0103Res
            }
        } else {
            response.body<ROBM0103Res>()
        }
    }

    /**
     * Holds the constants used by fetchSummary. The other methods repeat the same values as
     * literals, so any change has to be made in both places.
     */
    private companion object {
        /**
         * 2 means three attempts in total: the first one plus two repeats after timeouts.
         */
        private const val RETRY_COUNT = 2
        /**
         * Sent as the value of MFG_RETRY_HEADER_NAME, and only on repeated attempts.
         */
        private const val MFG_RETRY_HEADER_KEY = "lost"
        private const val MFG_RETRY_HEADER_NAME = "X-MFGAPP-Connection-State"

        private const val INVALID_EXPECT_CT_REPORT_WAS_FAILED =
            "Invalid expect-CT report was failed."
    }

    // PDF statement download: builds the request headers and body, reads the response bytes,
    // retries timed-out attempts and maps errors to MppError.

    override suspend fun loadDetails(req: ROBM0112Req): OctetByteArray {
        // The URL is built once, outside the retry loop.
        val urlString = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/download-pdf-statement")
        // The explicit type argument fixes the runCatching result to OctetByteArray. This lets the
        // early return@runCatching from inside the loop type-check.
        val result: Result<OctetByteArray> = runCatching<OctetByteArray> {
            // Up to two retries; only timeout errors are retried.
            var retryCount = 2
            var lastFailure: Result<OctetByteArray>? = null
            // retryCount takes the values 2, 1 and 0, giving three attempts. The header expression
            // 2 - retryCount is 0 on the first attempt and 1 or 2 on the repeats.
            while (retryCount >= 0) {
                val attempt = runCatching {
                    // client.request does not fix a method on its own; the method =
                    // HttpMethod.Post line below makes this a POST.
                    val response = client.request {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                        putIfNotNull("X-MFGAPP-OS-Version", config.token)
                        putIfNotNull("X-MFGAPP-App-Name", config.language)
                        putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                        putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        url { takeFrom(urlString) }
                        // The same req object is sent again on every attempt.
                        setBody(req)
                        // Retried attempts report the connection as lost.
                        putIfNotNull("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                        method = HttpMethod.Post
                    }
                    validateResponse(response, config)
                    // The returned value wraps the bytes read from the response, with no
                    // deserialization step.
                    if (OctetByteArray::class != OctetByteArray::class) {
                        response.body<OctetByteArray>()
                    } else {
                        OctetByteArray(response.readBytes())
                    }
                }
                // A success returns from the runCatching lambda, which ends the loop.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val cause = attempt.exceptionOrNull()
                // cause is non-null here because the attempt failed. A non-timeout cause escapes
                // the loop at once and goes straight to the mapping.
                if (cause != null && !isTimeoutError(cause)) throw cause
                lastFailure = attempt
                retryCount--
            }
            // lastFailure always holds the third timed-out attempt when the loop runs out, so
            // requireNotNull holds.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { cause ->
            throw when (cause) {
                is MppException, is BaseApiException, is WebViewApiException -> cause
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toFailure(cause)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toFailure(cause)
                else -> if (isTimeoutError(cause)) {
                    // isTimeoutError is consulted before the SSL check. A throwable it accepts
                    // becomes NetworkTimeout even when it is an SSLPeerUnverifiedException.
                    MppError.NetworkTimeout.toFailure(cause)
                } else if (cause is SSLPeerUnverifiedException) {
                    MppError.InvalidExpectCT.toFailure(cause)
                } else {
                    MppError.NetworkUnreachable.toFailure(cause)
                }
            }
        }
        // An invalid Expect-CT failure is reported to the configured endpoint before the error is rethrown.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // The cached config value is the report destination. When it is null, no report is
            // sent and the error is rethrown as usual.
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed." + e.message
                    // The report failure is logged at debug level and swallowed, so the mapped API
                    // error still reaches the caller.
                    Logger.debug("HttpClientExt" + " : " + message)
                }
            }
        }
        // Returns the bytes, or rethrows the mapped error.
        return result.getOrThrow()
    }

    // Ordinary deposit API client. rOBM0104 updates the memo: it sends the request,
    // retries timeouts, maps failures to domain errors and reports invalid expect-CT results.

    override suspend fun applyChange(request: ROBM0104Req) {
        // applyChange sends a PUT to upd-memo and returns nothing from the response. maxRetries 2
        // gives three attempts.
        val url = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/upd-memo")
        val maxRetries = 2

        // The retry label lets return@retry leave the runCatching block with Unit as soon as an
        // attempt succeeds.
        val result = runCatching retry@{
            var lastResult: Result<Unit>? = null
            var remaining = maxRetries
            // Only timeouts are retried; any other failure ends the loop at once.
            while (remaining > -1) {
                val attempt = runCatching {
                    // The request is built by hand and run through HttpStatement(...).execute(),
                    // so the method set on the builder is the one sent.
                    val response = HttpRequestBuilder().apply {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        url { takeFrom(url) }

                        setBody(request)

                        // Retried attempts are marked with the "lost" connection state.
                        val connectionState = if (maxRetries - remaining > 0) "lost" else null
                        // Ktor's header() adds nothing for a null value. The first attempt
                        // (maxRetries - remaining = 0) therefore carries no connection-state
                        // header.
                        header("X-MFGAPP-Connection-State", connectionState)
                        // This is the only method in the class that uses PUT.
                        method = HttpMethod.Put
                    }.let { HttpStatement(it, client) }.execute()
                    validateResponse(response, config)
                    // The body is decoded as Unit, so nothing from a successful response is
                    // returned to the caller.
                    response.body<Unit>()
                }
                // On success, result becomes Success(Unit) and the loop stops.
                if (attempt.isSuccess) return@retry
                val exception = attempt.exceptionOrNull()
                // A non-timeout exception is rethrown out of the loop and reaches recoverCatching
                // below unchanged.
                if (exception != null && !isTimeoutError(exception)) throw exception
                lastResult = attempt
                remaining--
            }
            // This is reached only after three timed-out attempts, and it carries the last
            // attempt's exception.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { originalThrowable ->
            throw when (originalThrowable) {
                is MppException,
                is BaseApiException,
                is WebViewApiException,
                -> originalThrowable
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException,
                -> MppError.NetworkTimeout.toException(originalThrowable)
                is SendCountExceedException,
                is SerializationException,
                -> MppError.UnknownError.toException(originalThrowable)
                else -> when {
                    // The explicit timeout classes were already matched above. Here isTimeoutError
                    // covers any other throwable it accepts, and is checked before the SSL case.
                    isTimeoutError(originalThrowable) -> MppError.NetworkTimeout.toException(originalThrowable)
                    originalThrowable is SSLPeerUnverifiedException ->
                        MppError.InvalidExpectCT.toException(originalThrowable)
                    else -> MppError.NetworkUnreachable.toException(originalThrowable)
                }
            }
        }

        // Reports only the mapped InvalidExpectCT error. A report failure is logged with its
        // message and then dropped.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed. ${it.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Rethrows the mapped error; on success there is no value to return.
        result.getOrThrow()
    }

    /**
     * Posts to get-balance with no body. It uses an explicit while(true) loop instead of an early
     * return, then maps and reports the failure in separate steps.
     */
    override suspend fun fetchProfile(): ROBM0101Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/get-balance")
        var retriesLeft = 2
        var lastResult: Result<ROBM0101Res>? = null
        var result: Result<ROBM0101Res>
        // The loop leaves through one of three breaks: success, a non-timeout error, or exhausted
        // attempts.
        while(true) {
            // retriesLeft drops below 0 only after three attempts that timed out (2, 1, 0, then
            // -1).
            if (retriesLeft < 0) {
                // No attempts left: fail with the error of the last attempt
                result = runCatching { throw requireNotNull(lastResult?.exceptionOrNull()) }
                break
            }
            // Each iteration overwrites result, so after the loop it holds either the success or
            // the failure that ended it.
            result = runCatching {
                val requestBuilder = HttpRequestBuilder().apply {
                    with(MfgHttpHeaders) { addDeviceId(config, true) }
                    with(MfgHttpHeaders) { setDeviceModel(config) }
                    putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                    putIfNotNull("X-MFGAPP-OS-Version", config.token)
                    putIfNotNull("X-MFGAPP-App-Name", config.language)
                    putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                    putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { setAcceptLanguage(config) }
                    this.url { takeFrom(url) }
                    // retriesLeft < 2 holds on the second and third attempts, so only those carry
                    // "lost".
                    putIfNotNull(
                        "X-MFGAPP-Connection-State",
                        if (retriesLeft < 2) "lost" else null
                    )
                    method = HttpMethod.Post
                }
                // Builds the statement from the builder and executes it, so the POST method set
                // above is the one sent.
                val res = HttpStatement(requestBuilder, client).execute()
                validateResponse(res, config)
                // The cast to KClass<*> lets the two class objects be compared. When the types
                // match, the raw bytes are wrapped instead of deserialized.
                if ((ROBM0101Res::class as KClass<*>) == OctetByteArray::class) {
                    OctetByteArray(res.readBytes()) as ROBM0101Res
                } else {
                    res.body()
                }
            }
            // A success breaks out with the value in result, which skips the error mapping below.
            val error = result.exceptionOrNull() ?: break
            // Only errors accepted by the checker are retried
            if (!isTimeoutError(error)) break
            // After a timeout, the failure is kept so it can be rethrown once attempts run out.
            lastResult = result
            retriesLeft--
        }

        // t is non-null both for a non-timeout break and for exhausted attempts; both paths are
        // mapped here.
        val t = result.exceptionOrNull()
        if (t != null) {
            result = runCatching {
                // The Elvis chain keeps the three app exception types as they are. Only other
                // throwables go through the timeout, unknown, SSL and unreachable mapping below.
                val failure = t as? MppException
                    ?: t as? BaseApiException
                    ?: t as? WebViewApiException
                    ?: when (t) {
                        is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> 
                            MppError.NetworkTimeout.toFailure(t)
                        is SendCountExceedException -> 
                            MppError.UnknownError.toFailure(t)
                        is SerializationException -> 
                            MppError.UnknownError.toFailure(t)
                        else -> when {
                            isTimeoutError(t) -> 
                                MppError.NetworkTimeout.toFailure(t)
                            else -> when (t) {
                                is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(t)
                                else -> MppError.NetworkUnreachable.toFailure(t)
                            }
                        }
                    }
                // Throwing inside runCatching replaces result with a Failure that carries the
                // mapped error.
                throw failure
            }
        }

        val mappedError = result.exceptionOrNull()
        // Only InvalidExpectCT triggers the report. exceptionOrNull()?.let logs a report failure
        // without rethrowing it.
        if ((mappedError as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUrl, config) }
                }.exceptionOrNull()?.let { e ->
                    val message = "Invalid expect-CT report was failed. ${e.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns the balance response, or throws the mapped error.
        return result.getOrThrow()
    }

    // Runs the block with the remaining retry count; only timeouts are retried.
    @Suppress("InfiniteRecursion")
    private suspend fun retry(count: Int, block: suspend (Int) -> Unit) {
        // Recursive retry helper. count is the number of repeats still allowed and is passed to
        // block. Example: retry(2) can call block(2), block(1), block(0); a timeout at count 0 is
        // rethrown, and a non-timeout error is rethrown at any count.
        @Suppress("TooGenericExceptionCaught")
        try {
            // block receives the remaining count, which callers use to decide the connection-state
            // header.
            block(count)
        } catch (t: Throwable) {
            // A rethrown error leaves every enclosing retry call and reaches sendApi's catch.
            if (!isTimeoutError(t) || count <= 0) {
                throw t
            } else {
                // Each repeat is a nested suspend call, so the call depth is at most count + 1.
                retry(count - 1, block)
            }
        }
    }

    /**
     * Runs block, and on any throwable maps it to an MppError-backed exception, sends the
     * expect-CT report when the mapped error is InvalidExpectCT, and throws the mapped error. A
     * normal return means block completed.
     */
    private suspend fun sendApi(
        block: suspend () -> Unit
    ){
        @Suppress("TooGenericExceptionCaught")
        try {
            // Only the error that escapes retry is seen here, so mapping and reporting happen once
            // per call, not once per attempt.
            block()
        } catch (t: Throwable) {
            // The mapping order matches the other methods: app exceptions pass through, then the
            // timeout classes, then send-count or serialization errors, then isTimeoutError, then
            // SSL, and otherwise NetworkUnreachable.
            @Suppress("MoreThanThreeWhenBranches")
            val e = when(t) {
                is MppException,
                is BaseApiException,
                is WebViewApiException -> t
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(t)
                is SendCountExceedException,
                is SerializationException -> MppError.UnknownError.toFailure(t)
                else -> when {
                    isTimeoutError(t) -> MppError.NetworkTimeout.toFailure(t)
                    t is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(t)
                    else -> MppError.NetworkUnreachable.toFailure(t)
                }
            }

            // The report is sent before the throw, so the caller's error arrives after the report
            // attempt has finished.
            if (e is MppException && e.error == MppError.InvalidExpectCT) {
                config.getCachedValue()?.let {
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(it, config)
                        }
                    }.onFailure { failure ->
                        val message = "Invalid expect-CT report was failed.$failure"
                        AppLogger.log("HttpClientExt" + " : " + message)
                    }
                }
            }

            // Throws the mapped error, so sendApi never completes normally after a failure.
            throw e
        }
    }

    /**
     * Posts to get-details through sendApi and retry(2), which gives three attempts. The decoded
     * body is passed out through a captured variable.
     */
    override suspend fun queryBalance(req: ROBM0102Req): ROBM0102Res {

        val url = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/get-details")

        // res is assigned inside the block and read only after sendApi returns normally, which
        // happens only once the block has assigned it.
        lateinit var res: ROBM0102Res

        sendApi {
            retry(2) { count ->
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
                // A fresh builder is made for every attempt, so no header from an earlier attempt
                // is carried over.
                builder.setBody(req)
                // "lost" marks a retried attempt
                builder.header("X-MFGAPP-Connection-State", if (2 - count > 0) "lost" else null)
                builder.method = HttpMethod.Post
                val response = HttpStatement(builder, client).execute()
                validateResponse(response, config)
                // The decoded body is stored in res instead of being returned, because block
                // returns Unit.
                res = if (ROBM0102Res::class == OctetByteArray::class) {
                    OctetByteArray(response.readBytes()) as ROBM0102Res
                } else {
                    response.body<ROBM0102Res>()
                }
            }
        }

        // Safe to read here: any failure has already been thrown out of sendApi.
        return res
    }

    /**
     * [OrdinaryDepositApi] の Ktor 実装。
     * 全リクエストに共通ヘッダを付与し、再試行時は X-MFGAPP-Connection-State ヘッダを付与する。
     * タイムアウト時の自動リトライあり。
     */

    override suspend fun submitTransfer(req: ROBM0110Req): ROBM0110Res {
        // Posts to search-statement through the shared generic helper.
        val url = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/search-statement")
        // T is inferred from the return type ROBM0110Res and B from req. The argument 2 allows two
        // repeats, for three attempts in total.
        return requestWithRetry(url, 2, req)
    }

    /**
     * タイムアウトのみ最大 [retry] 回再試行する POST。最終失敗は [mapFailure] で [MppError] へ寄せて投げる。
     * [MppError.InvalidExpectCT] の場合は expect-CT レポートを送る。
     */
    private suspend inline fun <reified T : Any, reified B> requestWithRetry(
        url: String,
        retry: Int,
        body: B
    ): T {
        // The helper is inline with reified T, so T::class and body<T>() work at runtime.
        // runCatching collects either the value or the error that ends the loop.
        val result = runCatching {
            var remaining = retry
            var lastFailure: Result<T>? = null
            while (remaining > -1) {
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
                    builder.url { takeFrom(url) }
                    builder.setBody(body)
                    // 再試行時のみ付与（初回は null のため付与されない）
                    builder.header("X-MFGAPP-Connection-State", if (retry - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // OctetByteArray takes the raw bytes and skips deserialization.
                    if (T::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as T
                    } else {
                        response.body<T>()
                    }
                }
                // A success leaves runCatching at once with the decoded T.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // A non-timeout error is thrown straight out to the mapping without another
                // attempt.
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = attempt
                remaining--
            }
            // This is reached only after retry + 1 timed-out attempts; lastFailure holds the last
            // of them.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }
        // Maps the final failure through mapFailure; a success is returned unchanged.
        val mapped: Result<T> = result.recoverCatching { throw it.mapFailure() }

        // InvalidExpectCT の場合のみ expect-CT レポートを送る（失敗はログのみ）。
        if ((mapped.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // The cached config value is the report target; null skips the report.
            val host = config.getCachedValue()
            if (host != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(host, config) }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.$e"
                    // A report failure is only logged, so the mapped API error is still what
                    // reaches the caller.
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        return mapped.getOrThrow()
    }

    /**
     * エラーを [MppError] へ寄せる。
     * アプリ側の例外はそのまま、タイムアウト系は NetworkTimeout、送信上限超過・デシリアライズ失敗は UnknownError、
     * SSL 検証失敗は InvalidExpectCT、それ以外は NetworkUnreachable。
     */
    private fun Throwable.mapFailure(): Throwable {
        // Example: a SocketTimeoutException maps to NetworkTimeout, a SerializationException to
        // UnknownError, and an SSLPeerUnverifiedException that isTimeoutError rejects to
        // InvalidExpectCT. An MppException is returned as it is.
        return when (this) {
            is MppException,
            is BaseApiException,
            is WebViewApiException -> this

            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException -> MppError.NetworkTimeout.toException(this)

            is SendCountExceedException,
            is SerializationException -> MppError.UnknownError.toException(this)

            else -> if (isTimeoutError(this)) {
                // This branch catches timeouts that isTimeoutError recognizes beyond the three
                // explicit classes.
                MppError.NetworkTimeout.toException(this)
            } else if (this is SSLPeerUnverifiedException) {
                MppError.InvalidExpectCT.toException(this)
            } else {
                MppError.NetworkUnreachable.toException(this)
            }
        }
    }

    /**
     * Ktor-based implementation of [OrdinaryDepositApi]; this part covers the request that
     * downloads the CSV statement and maps failures to the app's error types.
     */

    override suspend fun requestToken(req: ROBM0111Req): String {
        // Posts to download-csv-statement and returns the response body decoded as a String, with
        // the same retry, mapping and reporting steps as the other methods.
        val urlString = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/download-csv-statement")
        // Up to two retries, made only while the failure is a timeout.
        val result: Result<String> = runCatching<String> {
            var lastResult: Result<String>? = null
            var remaining = 2
            while (-1 < remaining) {
                // Each attempt builds a new request, so the header and body are set afresh every
                // time.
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
                    builder.url { takeFrom(urlString) }
                    builder.setBody(req)
                    // Retried requests are marked as following a lost connection.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // For String the first branch applies, so the body is decoded by Ktor as text
                    // and no OctetByteArray is created.
                    if (String::class != OctetByteArray::class) {
                        response.body<String>()
                    } else {
                        OctetByteArray(response.readBytes()) as String
                    }
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Only timeout errors fall through to another attempt; any other error goes to the
                // mapping below at once.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                remaining--
            }
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // App errors pass through; transport and decoding failures become MppError exceptions.
        val mappedResult: Result<String> = result.recoverCatching { error ->
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(error)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toException(error)
                else -> if (isTimeoutError(error)) {
                    MppError.NetworkTimeout.toException(error)
                } else if (error is SSLPeerUnverifiedException) {
                    MppError.InvalidExpectCT.toException(error)
                } else {
                    MppError.NetworkUnreachable.toException(error)
                }
            }
        }

        // An invalid Expect-CT failure is reported when a report URI is configured.
        val failure = mappedResult.exceptionOrNull()
        // The report check runs only for a mapped failure whose MppError is InvalidExpectCT.
        if (failure != null) {
            val mppException = failure as? MppException
            if (mppException?.error == MppError.InvalidExpectCT) {
                val reportUri = config.getCachedValue()
                if (reportUri != null) {
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure {
                        val message = "Invalid expect-CT report was failed." + it.message
                        Logger.log("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        return mappedResult.getOrThrow()
    }

    /**
     * Fetches get-mycard-info with a GET and no body. Retry, mapping through mapOrIgnore and
     * expect-CT reporting follow the same pattern as the POST methods.
     */
    override suspend fun fetchNotice(): ROBM0105Res {
        val urlString = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/get-mycard-info")
        val result =
            runCatching {
                var remainingRetry = 2
                var lastFailure: Result<ROBM0105Res>? = null
                // Ignorable errors are retried up to twice; retried requests are marked as "lost".
                while (remainingRetry >= 0) {
                    val attempt =
                        runCatching {
                            // client.get fixes the method to GET, so this is the only read in the
                            // class that sends no request body.
                            val response =
                                client.get {
                                    // run only groups the common header setup; it adds no
                                    // behaviour.
                                    run {
                                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                                        with(MfgHttpHeaders) { setDeviceModel(config) }
                                        header("X-MFGAPP-OS-Name", config.deviceId)
                                        header("X-MFGAPP-OS-Version", config.token)
                                        header("X-MFGAPP-App-Name", config.language)
                                        header("X-MFGAPP-App-Version", config.sessionId)
                                        header("X-MFGAPP-Bank-Code", config.region)
                                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                                    }
                                    url { takeFrom(urlString) }
                                    // takeIf gives null on the first attempt (2 - 2 = 0), and
                                    // Ktor's header() adds nothing for null. "lost" is sent only
                                    // on repeats.
                                    header("X-MFGAPP-Connection-State", "lost".takeIf { 2 - remainingRetry > 0 })
                                }
                            validateResponse(response, config)
                            // Switches on the response class: OctetByteArray gets the raw bytes,
                            // and any other type is deserialized.
                            when (ROBM0105Res::class) {
                                OctetByteArray::class -> OctetByteArray(response.readBytes()) as ROBM0105Res
                                else -> response.body<ROBM0105Res>()
                            }
                        }
                    if (attempt.isSuccess) {
                        return@runCatching attempt.getOrThrow()
                    }
                    val error = attempt.exceptionOrNull()
                    if (error != null && !isTimeoutError(error)) {
                        throw error
                    }
                    lastFailure = attempt
                    remainingRetry--
                }
                // Reached after three timeouts. mapOrIgnore then converts the last timeout,
                // normally to NetworkTimeout.
                throw requireNotNull(lastFailure?.exceptionOrNull())
            }.recoverCatching { throw it.mapOrIgnore() }

        val error = result.exceptionOrNull()
        // The null check is implied by the safe cast; the report runs only for InvalidExpectCT.
        if (error != null && (error as? MppException)?.error == MppError.InvalidExpectCT) {
            // Report the failed expect-CT check when a report destination is configured.
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) {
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
     * Returns every throwable either unchanged (the three app exception types) or mapped to an
     * MppError failure; none is dropped.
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
                when (isTimeoutError(this)) {
                    // Timeouts that isTimeoutError recognizes take priority over the SSL check
                    // below.
                    true -> MppError.NetworkTimeout.toFailure(this)
                    else -> {
                        when (this) {
                            is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(this)
                            else -> MppError.NetworkUnreachable.toFailure(this)
                        }
                    }
                }
        }

    /**
     * Posts to upd-balance-alert. Retries, mapping and reporting follow the same order as the
     * other methods, but the mapped error is built with toThrowable.
     */
    override suspend fun updateSettings(req: ROBM0106Req): ROBM0106Res {
        val urlString = joinServiceURL(config, StringBuilder(), "/v1/ordinary-deposit/upd-balance-alert")
        val result = runCatching {
            // Up to three attempts; only timeout-like failures are retried.
            var lastFailure: Result<ROBM0106Res>? = null
            var remaining = 2
            while (-1 < remaining) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    // addDeviceId runs directly on the builder; the apply block then sets the rest
                    // of the headers, the URL, the body and the method on the same builder.
                    with(MfgHttpHeaders) {
                        builder.addDeviceId(config, true)
                        builder.apply {
                            with(MfgHttpHeaders) { setDeviceModel(config) }
                            header("X-MFGAPP-OS-Name", config.deviceId)
                            header("X-MFGAPP-OS-Version", config.token)
                            header("X-MFGAPP-App-Name", config.language)
                            header("X-MFGAPP-App-Version", config.sessionId)
                            header("X-MFGAPP-Bank-Code", config.region)
                            with(MfgHttpHeaders) { setAcceptLanguage(config) }
                            url { takeFrom(urlString) }
                            setBody(req)
                            // Attempts after the first are marked as sent after a lost connection.
                            header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                            method = HttpMethod.Post
                        }
                    }
                    // The statement is executed only after every field has been set inside the
                    // apply block.
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (ROBM0106Res::class != OctetByteArray::class) {
                        response.body<ROBM0106Res>()
                    } else {
                        OctetByteArray(response.readBytes()) as ROBM0106Res
                    }
                }
                // A success ends the loop at once with the decoded body.
                if (attempt.isSuccess) {
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                // A non-timeout failure stops the loop without further attempts.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                lastFailure = attempt
                remaining--
            }
            // This is reached only when three attempts have timed out.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when {
                // The subject-less when is checked top to bottom, so the app exception types are
                // matched before any timeout test.
                e is MppException || e is BaseApiException || e is WebViewApiException -> e
                e is HttpRequestTimeoutException || e is ConnectTimeoutException || e is SocketTimeoutException ->
                    MppError.NetworkTimeout.toThrowable(e)
                e is SendCountExceedException || e is SerializationException -> MppError.UnknownError.toThrowable(e)
                // Reached only for throwables that are not one of the explicit classes above.
                isTimeoutError(e) -> MppError.NetworkTimeout.toThrowable(e)
                e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toThrowable(e)
                else -> MppError.NetworkUnreachable.toThrowable(e)
            }
        }
        // Reports only an InvalidExpectCT failure; a report failure is logged with its message.
        val failure = result.exceptionOrNull()
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUri, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed. ${it.message}"
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns the response, or rethrows the mapped error.
        return result.getOrThrow()
    }
}

/**
 * Maps a throwable in the same order as the class's other mappers. App exceptions are returned as
 * is; the rest become MppError failures via toFailure. In this file only fetchSummary calls it.
 */
@Suppress("ReturnCount")
private fun Throwable.toMppError(): Throwable =
    when {
        this is MppException || this is BaseApiException || this is WebViewApiException ->
            this
        this is HttpRequestTimeoutException || this is ConnectTimeoutException || this is
            SocketTimeoutException -> MppError.NetworkTimeout.toFailure(this)
        this is SendCountExceedException ||
            this is SerializationException ->
            MppError.UnknownError.toFailure(this)
        isTimeoutError(this) -> MppError.NetworkTimeout.toFailure(this)
        this is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(this)
        else -> MppError.NetworkUnreachable.toFailure(this)
    }
