/*
 * Implements the savings-deposit calls of CardSettingsApi on top of the Ktor client. Each
 * callRobm06xx builds its URL from config with joinServiceURL and sends a request with device, app
 * and language headers; all calls but 0609 are POSTs carrying the request model, and 0609 is a
 * GET. The response is deserialized, or wrapped as raw bytes when the response type is
 * OctetByteArray. Every call runs the same pipeline: up to three attempts, where only failures
 * accepted by isTimeoutError are retried and retries carry X-MFGAPP-Connection-State "lost". The
 * surviving failure is then mapped to an MppError-based exception unless it is already an
 * MppException, BaseApiException or WebViewApiException. Last, when the mapped error is
 * InvalidExpectCT and config.getCachedValue() is non-null, sendExpectCtReport runs, and its own
 * failure is only logged.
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
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0609Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.AppLogger
import logging.Logger
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray

/**
 * Holds only the injected client and config. Every attempt reads its headers from config when the
 * request is built, so a retry picks up whatever config holds at that moment.
 */
class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : CardSettingsApi {


    /**
     * Savings deposit API. rOBM0602 posts a deposit addition: it builds the request with its
     * headers and body, retries on timeouts, maps failures to MppError, and reports invalid
     * expect-CT failures.
     */

    override suspend fun callRobm0602(req: ROBM0602Req): ROBM0602Res {
        // Built once before the loop, so every attempt posts to the same URL.
        val zDepUrl: String = joinServiceURL(config, StringBuilder(), "/v1/sav-deposit/add-deposit")

        // Counts down 2, 1, 0, which gives three attempts in total. After the third timeout it
        // reaches -1 and the loop ends.
        var remainingAttempts: Int = 2

        // Last retried failure; rethrown once no attempts are left
        var lastResult: Result<ROBM0602Res>? = null

        // Set only when an attempt succeeds or fails with a non-retryable error. It stays null
        // when all three attempts time out.
        var result: Result<ROBM0602Res>? = null

        while (remainingAttempts >= 0) {
            val attemptResult: Result<ROBM0602Res> =
                runCatching {
                    // A fresh builder for each attempt, so headers and body from a failed attempt
                    // never leak into the next one.
                    val zDepHttpRequestBuilder: HttpRequestBuilder = HttpRequestBuilder()

                    // addDeviceId and setDeviceModel are members of MfgHttpHeaders, so they are
                    // only reachable inside a with(MfgHttpHeaders) scope.
                    with(MfgHttpHeaders) { zDepHttpRequestBuilder.addDeviceId(config, true) }

                    with(MfgHttpHeaders) { zDepHttpRequestBuilder.setDeviceModel(config) }

                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-OS-Name",
                        value = config.deviceId,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-OS-Version",
                        value = config.token,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-App-Name",
                        value = config.language,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-App-Version",
                        value = config.sessionId,
                    )
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-Bank-Code",
                        value = config.region,
                    )
                    with(MfgHttpHeaders) { zDepHttpRequestBuilder.setAcceptLanguage(config) }

                    zDepHttpRequestBuilder.url(zDepUrl)
                    zDepHttpRequestBuilder.setBody(req)

                    // Marks every attempt after the first one as a retry
                    val connectionStateValue: String? =
                        if (2 - remainingAttempts > 0) "lost" else null

                    // remainingAttempts is 2, 1, 0 across the attempts, so 2 - remainingAttempts
                    // is 0, 1, 2. The first attempt therefore sends no value, and the second and
                    // third send lost.
                    zDepHttpRequestBuilder.header(
                        key = "X-MFGAPP-Connection-State",
                        value = connectionStateValue,
                    )
                    zDepHttpRequestBuilder.method = HttpMethod.Post

                    // execute() sends the request built so far. All headers, URL, body and method
                    // must therefore be set on the builder before this point.
                    val httpStatement: HttpStatement =
                        HttpStatement(
                            builder = zDepHttpRequestBuilder,
                            client = client,
                        )

                    val httpResponse: HttpResponse =
                        httpStatement.execute()

                    // validateResponse runs before the body is read. Anything it throws goes
                    // through the same retry check and error mapping as a network failure.
                    validateResponse(httpResponse, config)

                    // For the OctetByteArray type the raw bytes are wrapped. Any other type is
                    // deserialized, which can throw SerializationException; the mapping below
                    // turns that into UnknownError.
                    if (ROBM0602Res::class == OctetByteArray::class) {
                        OctetByteArray(
                            httpResponse.readBytes()
                        ) as ROBM0602Res
                    } else {
                        httpResponse.body<ROBM0602Res>()
                    }
                }

            val exception = attemptResult.exceptionOrNull()

            // Only timeouts are retried
            if (exception == null || !isTimeoutError(exception)) {
                // A success or a non-retryable failure ends the loop at once. For example, a
                // SerializationException on the first attempt is never retried.
                result = attemptResult
                break
            }

            // A timeout is remembered so its exception can be rethrown if no attempts remain.
            lastResult = attemptResult
            remainingAttempts--
        }

        // result is null only when the loop ran out of attempts. In that case lastResult holds the
        // third timeout, so requireNotNull finds an exception.
        val finalResult: Result<ROBM0602Res> =
            result ?: runCatching { throw requireNotNull(lastResult?.exceptionOrNull()) }

        val exception = finalResult.exceptionOrNull()

        val mappedResult: Result<ROBM0602Res> =
            if (exception == null) {
                finalResult
            } else {
                // Throwing inside runCatching turns the mapped exception back into a failed
                // Result, which the expect-CT check below inspects.
                runCatching {
                    var finalException: Throwable = exception
                    // Exceptions of the app's own three types pass through unchanged. Only other
                    // throwables are converted.
                    if (
                        finalException !is MppException &&
                        finalException !is BaseApiException &&
                        finalException !is WebViewApiException
                    ) {
                        finalException =
                            when {
                                // The named Ktor timeout types are tested before isTimeoutError,
                                // so they become NetworkTimeout whatever that helper returns for
                                // them.
                                finalException is HttpRequestTimeoutException ||
                                    finalException is ConnectTimeoutException ||
                                    finalException is SocketTimeoutException ->
                                    MppError.NetworkTimeout.toFailure(finalException)

                                finalException is SendCountExceedException ||
                                    finalException is SerializationException ->
                                    MppError.UnknownError.toFailure(finalException)

                                else -> {
                                    // For throwables not named above, isTimeoutError wins first.
                                    // An SSLPeerUnverifiedException that it rejects becomes
                                    // InvalidExpectCT, and everything else becomes
                                    // NetworkUnreachable.
                                    if (isTimeoutError(finalException)) {
                                        MppError.NetworkTimeout.toFailure(finalException)
                                    } else {
                                        if (finalException is SSLPeerUnverifiedException) {
                                            MppError.InvalidExpectCT.toFailure(finalException)
                                        } else {
                                            MppError.NetworkUnreachable.toFailure(finalException)
                                        }
                                    }
                                }
                            }
                    }

                    throw finalException
                }
            }

        val failure = mappedResult.exceptionOrNull()

        // Only the mapped failure is inspected. A success, or any other error, goes straight to
        // getOrThrow.
        if (failure is MppException &&
            failure.error == MppError.InvalidExpectCT
        ) {
            val failureUrl = config.getCachedValue()

            // With no URL in config.getCachedValue(), no report is sent.
            if (failureUrl != null) {
                // withContext suspends this call until the report finishes on
                // CoroutineScopes.io(). A report failure is caught and logged, so the caller still
                // receives the mapped InvalidExpectCT exception.
                try {
                    withContext(
                        context = CoroutineScopes.io(),
                    ) {
                        sendExpectCtReport(failureUrl, config)
                    }
                } catch (logThrowable: Throwable) {
                    Logger.log(
                        message =
                            buildString {
                                append("HttpClientExt")
                                append(" : ")
                                append("Invalid expect-CT report was failed." + logThrowable.message)
                            }
                    )
                }
            }
        }

        // Returns the parsed response or throws the mapped exception.
        return mappedResult.getOrThrow()
    }

    override suspend fun callRobm0608(
        req: ROBM0608Req
    ): ROBM0608Res {
        // Each attempt is delegated to sendRobm0608 and error conversion to mapError; the retry
        // loop stays here.
        val url = joinServiceURL(config, StringBuilder(), "/v1/sav-deposit/upd-mycard")

        // This outer runCatching captures both the early rethrow of a non-retryable error and the
        // final rethrow after the last timeout.
        val result = runCatching {
            var retryCount = 2
            var lastResult: Result<ROBM0608Res>? = null

            while (retryCount >= 0) {
                // retryCount is 2 on the first call, then 1 and 0. sendRobm0608 uses it to tell a
                // retry from the first attempt.
                val attempt = runCatching { sendRobm0608(url, req, retryCount) }
                if (attempt.isSuccess) {
                    // A success leaves the outer runCatching at once, and no further attempts are
                    // made.
                    return@runCatching attempt.getOrThrow()
                }
                // Only retryable failures are tried again; any other failure is rethrown at once.
                val e = attempt.exceptionOrNull()
                if (e != null && !isTimeoutError(e)) {
                    throw e
                }
                lastResult = attempt
                retryCount--
            }
            // Every attempt failed: rethrow the last failure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // recoverCatching runs only on failure. Throwing inside it replaces the original exception
        // with mapError's result, while a success passes through untouched.
        val mappedResult: Result<ROBM0608Res> = result.recoverCatching { throw mapError(it) }

        // An invalid expect-CT failure is reported to the configured report URI.
        val error = mappedResult.exceptionOrNull()
        if (error != null) {
            val mppException = error as? MppException
            if (mppException?.error == MppError.InvalidExpectCT) {
                // No report is sent when config.getCachedValue() is null.
                val reportUri = config.getCachedValue()
                if (reportUri != null) {
                    runCatching {
                        // This call runs the report on CoroutineScopes.background(), whereas the
                        // other calls use CoroutineScopes.io(). Either way, failures of the report
                        // are logged and do not replace the thrown error.
                        withContext(CoroutineScopes.background()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed. ${e.message}"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        return mappedResult.getOrThrow()
    }

    // Send ROBM0608
    private suspend fun sendRobm0608(
        url: String,
        req: ROBM0608Req,
        retryCount: Int
    ): ROBM0608Res {
        // Builds and sends a single POST. It throws instead of returning a Result, so the caller's
        // runCatching decides whether to retry.
        val builder = HttpRequestBuilder()
        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
        with(MfgHttpHeaders) { builder.setDeviceModel(config) }

        // Header parameter settings
        builder.putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
        builder.putIfNotNull("X-MFGAPP-OS-Version", config.token)
        builder.putIfNotNull("X-MFGAPP-App-Name", config.language)
        builder.putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
        builder.putIfNotNull(
            "X-MFGAPP-Bank-Code",
            config.region,
        )
        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }

        // takeFrom parses the whole URL string into the builder's URL.
        builder.url { takeFrom(url) }
        builder.setBody(req)
        // retryCount 2 is the first attempt and gives null. Values 1 and 0 are retries and give
        // lost.
        val retryHeaderValue = if ((retryCount < 2)) {
            "lost"
        } else {
            null
        }
        builder.putIfNotNull("X-MFGAPP-Connection-State", retryHeaderValue)
        builder.method = HttpMethod.Post

        val statement = HttpStatement(builder, client)
        val resp = statement.execute()
        // Validation comes before the body is read, so a rejected response is never parsed.
        validateResponse(resp, config)
        // Raw bytes are wrapped only when the response type is OctetByteArray; otherwise the body
        // is deserialized.
        return if (ROBM0608Res::class == OctetByteArray::class) {
            val byteArray = resp.readBytes()
            OctetByteArray(byteArray) as ROBM0608Res
        } else {
            resp.body<ROBM0608Res>()
        }
    }

    /**
     * Failure mapping for callRobm0608, where the first matching branch wins. For example, a
     * SocketTimeoutException becomes NetworkTimeout before isTimeoutError is asked, and an
     * SSLPeerUnverifiedException becomes InvalidExpectCT only if isTimeoutError rejects it.
     */
    private fun mapError(throwable: Throwable): Throwable {
        return when {
            // APIException can be thrown, so avoid processing the exception thrown
            throwable is MppException || throwable is BaseApiException || throwable is WebViewApiException -> {
                throwable
            }
            throwable is HttpRequestTimeoutException ||
            throwable is ConnectTimeoutException ||
            throwable is SocketTimeoutException -> {
                MppError.NetworkTimeout.toFailure(throwable)
            }
            throwable is SendCountExceedException ||
            throwable is SerializationException -> {
                MppError.UnknownError.toFailure(throwable)
            }
            isTimeoutError(throwable) -> {
                MppError.NetworkTimeout.toFailure(throwable)
            }
            throwable is SSLPeerUnverifiedException -> {
                MppError.InvalidExpectCT.toFailure(throwable)
            }
            else -> {
                // Every throwable matched by no branch above is reported as NetworkUnreachable.
                MppError.NetworkUnreachable.toFailure(throwable)
            }
        }
    }

    // Updates the savings deposit condition; timeouts are retried up to two more times.
    override suspend fun callRobm0605(req: ROBM0605Req): ROBM0605Res {
        // Unlike callRobm0602, this call uses plain try/catch instead of Result values; the retry
        // and mapping rules are the same.
        val baseUrl = joinServiceURL(config, StringBuilder(), "/v1/sav-deposit/upd-condition")
        var retryLeft = 2
        var lastException: Throwable? = null
        // The outer catch receives both a non-timeout error rethrown from the inner catch and the
        // last timeout thrown after the loop. Every failure therefore passes through mapFailure.
        try {
            while (retryLeft >= 0) {
                try {
                    // A successful response returns straight out of callRobm0605, skipping mapping
                    // and reporting.
                    return sendRobm0605(req, baseUrl, retryLeft)
                } catch (t: Throwable) {
                    // A non-timeout error is thrown at once, so it is never retried, even on the
                    // first attempt.
                    if (!isTimeoutError(t)) throw t
                    lastException = t
                    retryLeft--
                }
            }
            // Reached only after three timeouts, so lastException is always set here.
            throw requireNotNull(lastException)
        } catch (t: Throwable) {
            val mapped = mapFailure(t)
            if (mapped is MppException && mapped.error == MppError.InvalidExpectCT) {
                // reportInvalidExpectCt ignores a null value and swallows its own failures. The
                // mapped exception is thrown only after the report attempt completes.
                reportInvalidExpectCt(config.getCachedValue())
            }
            throw mapped
        }
    }

    /**
     * One POST attempt. retryLeft 2 marks the first attempt; 1 and 0 mark retries.
     */
    private suspend fun sendRobm0605(req: ROBM0605Req, url: String, retryLeft: Int): ROBM0605Res {
        val requestBuilder = HttpRequestBuilder()
        with(MfgHttpHeaders) { requestBuilder.addDeviceId(config, true) }
        with(MfgHttpHeaders) { requestBuilder.setDeviceModel(config) }
        requestBuilder.header("X-MFGAPP-OS-Name", config.deviceId)
        requestBuilder.header("X-MFGAPP-OS-Version", config.token)
        requestBuilder.header("X-MFGAPP-App-Name", config.language)
        requestBuilder.header("X-MFGAPP-App-Version", config.sessionId)
        requestBuilder.header("X-MFGAPP-Bank-Code", config.region)
        with(MfgHttpHeaders) { requestBuilder.setAcceptLanguage(config) }
        requestBuilder.url { takeFrom(url) }
        requestBuilder.setBody(req)
        // Marks requests that are retries after a lost connection
        val retryValue = if (2 - retryLeft > 0) "lost" else null
        requestBuilder.header("X-MFGAPP-Connection-State", retryValue)
        requestBuilder.method = HttpMethod.Post
        // The statement is created and executed in one expression, so nothing can be added to the
        // request after this line.
        val response = HttpStatement(requestBuilder, client).execute()
        validateResponse(response, config)
        return if (ROBM0605Res::class == OctetByteArray::class) {
            OctetByteArray(response.readBytes()) as ROBM0605Res
        } else response.body<ROBM0605Res>()
    }

    /**
     * Sends the expect-CT report with the given value on CoroutineScopes.io(). It does nothing for
     * null and logs instead of throwing when sending fails, so callers can throw their own error
     * afterwards.
     */
    private suspend fun reportInvalidExpectCt(version: String?) {
        if (version == null) return
        try {
            withContext(CoroutineScopes.io()) { sendExpectCtReport(version, config) }
        } catch (t: Throwable) {
            val message = "Invalid expect-CT report was failed.${t.message}"
            Logger.DepositLogger.log("HttpClientExt : $message")
        }
    }

    /**
     * Same order as mapError. The app's own types are kept, named Ktor timeouts become
     * NetworkTimeout, SendCountExceedException and SerializationException become UnknownError,
     * then isTimeoutError, SSLPeerUnverifiedException and the NetworkUnreachable fallback are
     * tried.
     */
    private fun mapFailure(e: Throwable) = when (e) {
        is MppException, is BaseApiException, is WebViewApiException -> e
        is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(e)
        is SendCountExceedException, is SerializationException -> MppError.UnknownError.toFailure(e)
        else -> when {
            isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)
            e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)
            else -> MppError.NetworkUnreachable.toFailure(e)
        }
    }

    /**
     * Request, retry, mapping and reporting are all delegated to postWithRetry. retries = 2 means
     * three attempts.
     */
    override suspend fun callRobm0603(req: ROBM0603Req): ROBM0603Res {
        val baseUrl = StringBuilder()
        val url = joinServiceURL(config, baseUrl, "/v1/sav-deposit/upd-deposit")
        val res = postWithRetry<ROBM0603Req, ROBM0603Res>(
            url = url, body = req, retries = 2
        )
        return res
    }

    /**
     * Inline with reified B and T, so T::class and response.body<T>() see the real response type
     * at each call site. Because repeat is inline as well, return@runCatching inside it can leave
     * the whole loop.
     */
    private suspend inline fun <reified B, reified T : Any> postWithRetry(
        url: String,
        body: B,
        retries: Int,
    ): T {
        val result = runCatching<T> {
            var lastError: Throwable? = null
            // index runs from 0 to retries. With retries = 2 that is 0, 1, 2, and index > 0 marks
            // the second and third attempts as lost.
            repeat(times = retries + 1) { index ->
                try {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                    with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    builder.putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                    builder.putIfNotNull("X-MFGAPP-OS-Version", config.token)
                    builder.putIfNotNull("X-MFGAPP-App-Name", config.language)
                    builder.putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                    builder.putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    builder.url { takeFrom(url) }
                    builder.setBody(body)
                    val connectionState = if (index > 0) "lost" else null
                    builder.putIfNotNull("X-MFGAPP-Connection-State", connectionState)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // A successful attempt exits both repeat and runCatching at once with the
                    // parsed response.
                    return@runCatching if (T::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as T
                    } else {
                        response.body<T>()
                    }
                } catch (error: Throwable) {
                    // Only failures that count as a cancellation are retried.
                    if (!isTimeoutError(error)) throw error
                    // After a timeout, repeat moves on to the next index. Finishing repeat
                    // therefore means every attempt timed out.
                    lastError = error
                }
            }
            // For any retries of 0 or more, reaching this line means every iteration took the
            // timeout branch, so lastError is set.
            throw requireNotNull(lastError)
        }.recoverCatching { error -> throw error.modeError() }

        // onFailure only observes. The report is a side effect, and result is still returned or
        // thrown unchanged below.
        result.onFailure { error ->
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                config.getCachedValue()?.let { reportUri ->
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUri, config)
                        }
                    }.onFailure {
                        // $it embeds the throwable's string form, while the other calls embed only
                        // its message.
                        val message = "Invalid expect-CT report was failed.$it"
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        return result.getOrThrow()
    }

    /**
     * Mapping used by postWithRetry, with one branch per type. The app's own types are checked
     * first, so an MppException raised during an attempt keeps its error.
     */
    private fun Throwable.modeError(): Throwable = when (this) {
        is MppException -> this
        is BaseApiException -> this
        is WebViewApiException -> this
        is HttpRequestTimeoutException -> MppError.NetworkTimeout.toFailure(this)
        is ConnectTimeoutException -> MppError.NetworkTimeout.toFailure(this)
        is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(this)
        is SendCountExceedException -> MppError.UnknownError.toFailure(this)
        is SerializationException -> MppError.UnknownError.toFailure(this)
        else -> when {
            isTimeoutError(this) -> MppError.NetworkTimeout.toFailure(this)
            this is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(this)
            else -> MppError.NetworkUnreachable.toFailure(this)
        }
    }

    override suspend fun callRobm0607(req: ROBM0607Req): ROBM0607Res {
        // This call builds each request inline instead of using a helper, and retries the same way
        // as the others.
        val url = joinServiceURL(config, StringBuilder(), "/v1/sav-deposit/get-mycard-info")
        // Up to three attempts; only timeout errors are retried.
        val result: Result<ROBM0607Res> = runCatching {
            var lastResult: Result<ROBM0607Res>? = null
            var remaining = 2
            // -1 < remaining holds for 2, 1, 0, which gives three attempts.
            while (-1 < remaining) {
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
                    builder.url { takeFrom(url) }
                    builder.setBody(req)
                    // Retried requests are marked as "lost"; the header is left out on the first attempt.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // The condition is written inverted compared with the other calls.
                    // Deserialization is still the default, and raw bytes are used only for
                    // OctetByteArray.
                    if (ROBM0607Res::class != OctetByteArray::class) {
                        response.body<ROBM0607Res>()
                    } else {
                        OctetByteArray(response.readBytes()) as ROBM0607Res
                    }
                }
                // A success returns from the outer runCatching and a non-timeout failure is thrown
                // out to it. Only timeouts fall through to the countdown.
                if (attemptResult.isSuccess) return@runCatching attemptResult.getOrThrow()
                val error = attemptResult.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attemptResult
                remaining--
            }
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when (e) {
                is MppException, is BaseApiException, is WebViewApiException -> e
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(e)
                is SendCountExceedException, is SerializationException -> MppError.UnknownError.toException(e)
                else -> when {
                    // Reached only for throwables of none of the named types. Because
                    // isTimeoutError is asked before the SSL check, an SSLPeerUnverifiedException
                    // it accepts becomes NetworkTimeout, not InvalidExpectCT.
                    isTimeoutError(e) -> MppError.NetworkTimeout.toException(e)
                    e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
                    else -> MppError.NetworkUnreachable.toException(e)
                }
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            // An invalid Expect-CT response is reported when a report URI is configured.
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                val reportUri = config.getCachedValue()
                if (reportUri != null) {
                    runCatching {
                        withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUri, config) }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed.${e.message}"
                        // Report failures are logged through AppLogger here, while most other
                        // calls use Logger.
                        AppLogger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        return result.getOrThrow()
    }

    // Balance request (ROBM0606) with retries, error mapping and expect-CT reporting.
    override suspend fun callRobm0606(req: ROBM0606Req): ROBM0606Res {
        // The URL is computed once and shared by all attempts.
        val url = joinServiceURL(config, StringBuilder(), "/v1/sav-deposit/get-balance")

        val result =
            runCatching {
                var lastFailure: Result<ROBM0606Res>? = null
                var lostRetryRemaining = 2
                // attempt is declared outside the loop so a successful value can still be read
                // after break.
                var attempt: Result<ROBM0606Res>
                while (true) {
                    // All attempts used up: rethrow the last failure
                    if (lostRetryRemaining < 0) {
                        // lastFailure is updated on every timeout, so after three timeouts it
                        // holds the third one.
                        throw requireNotNull(lastFailure?.exceptionOrNull())
                    }
                    attempt =
                        runCatching {
                            val response =
                                HttpStatement(
                                    HttpRequestBuilder().apply {
                                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                                        with(MfgHttpHeaders) { setDeviceModel(config) }
                                        header("X-MFGAPP-OS-Name", config.deviceId)
                                        header("X-MFGAPP-OS-Version", config.token)
                                        header("X-MFGAPP-App-Name", config.language)
                                        header("X-MFGAPP-App-Version", config.sessionId)
                                        header("X-MFGAPP-Bank-Code", config.region)
                                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                                        // this.url makes clear that the builder's url function is
                                        // meant, not the local url string.
                                        this.url { takeFrom(url) }
                                        setBody(req)
                                        // Attempts after the first one are flagged as a lost connection
                                        val connectionState = if (2 - lostRetryRemaining > 0) "lost" else null
                                        header("X-MFGAPP-Connection-State", connectionState)
                                        method = HttpMethod.Post
                                    },
                                    client,
                                ).execute()
                            validateResponse(response, config)
                            // Byte-array responses are read raw, everything else is deserialized
                            if (ROBM0606Res::class != OctetByteArray::class as KClass<*>) {
                                response.body<ROBM0606Res>()
                            } else {
                                OctetByteArray(response.readBytes()) as ROBM0606Res
                            }
                        }
                    // break leaves attempt holding the success, which getOrThrow returns below.
                    if (attempt.isSuccess) break
                    val error = attempt.exceptionOrNull()
                    if (error != null && !isTimeoutError(error)) throw error
                    lastFailure = attempt
                    lostRetryRemaining--
                }
                attempt.getOrThrow()
            }

        // The onSuccess lambda returns from callRobm0606 itself with the response, so everything
        // below runs only on failure and throwable is never a success value.
        val throwable =
            result.fold(
                onSuccess = { return it },
                onFailure = { it },
            )

        // Mapping mirrors modeError but uses toException to build each MppError exception.
        val mppError =
            when (throwable) {
                is MppException -> throwable
                is BaseApiException -> throwable
                is WebViewApiException -> throwable
                is HttpRequestTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                is ConnectTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                is SocketTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                is SendCountExceedException -> MppError.UnknownError.toException(throwable)
                is SerializationException -> MppError.UnknownError.toException(throwable)
                else ->
                    when {
                        isTimeoutError(throwable) -> MppError.NetworkTimeout.toException(throwable)
                        throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(throwable)
                        else -> MppError.NetworkUnreachable.toException(throwable)
                    }
            }

        // The report is attempted before the mapped error is thrown, and only when
        // config.getCachedValue() is non-null.
        if ((mppError as? MppException)?.error == MppError.InvalidExpectCT) {
            config.getCachedValue()?.let { reportUrl ->
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure { e ->
                    AppLogger.log("HttpClientExt : Invalid expect-CT report was failed.$e")
                }
            }
        }

        // Always throws, since the success path returned earlier.
        throw mppError
    }

    override suspend fun callRobm0609(): ROBM0609Res {
        val request = StringBuilder()
        // This GET takes no request model; only the path is appended.
        val url = joinServiceURL(config, request, "/v1/sav-deposit/get-account-list")
        val maxRetry = 2
        // Declared outside runCatching, but read only inside it, after the loop.
        var lastFailure: Result<ROBM0609Res>? = null
        // Up to maxRetry + 1 attempts; only timeout-like failures are retried.
        val result = runCatching {
            var remaining = maxRetry
            while (remaining >= 0) {
                // i is the attempt index. remaining 2, 1, 0 gives i = 0, 1, 2, and i > 0 marks
                // retries as lost.
                val i = maxRetry - remaining
                val attempt = runCatching {
                    val builder = HttpRequestBuilder().apply {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        this.url { takeFrom(url) }
                        header("X-MFGAPP-Connection-State", if (i > 0) "lost" else null)
                        // The only GET in this class; no body is set.
                        method = HttpMethod.Get
                    }
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)

                    if (ROBM0609Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM0609Res
                    } else {
                        response.body<ROBM0609Res>()
                    }
                }
                // When there is no exception, the elvis branch returns the success from the outer
                // runCatching; otherwise e holds the failure.
                val e = attempt.exceptionOrNull() ?: return@runCatching attempt.getOrThrow()
                if (!isTimeoutError(e)) {
                    throw e
                }
                lastFailure = attempt
                remaining--
            }
            // Reached only after three timeouts, so lastFailure is set.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }
        // Mapping runs only for failures; a success passes through unchanged to getOrThrow.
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
                    if (isTimeoutError(e)) {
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
            // An Expect-CT report is sent only for InvalidExpectCT and only when config.getCachedValue() is
            // set.
            if ((mappedException as? MppException)?.error == MppError.InvalidExpectCT) {
                // The cached value is passed to sendExpectCtReport as the report target, and
                // nothing is sent for null.
                config.getCachedValue()?.let { version ->
                    try {
                        withContext(context = CoroutineScopes.io()) { sendExpectCtReport(version, config) }
                    } catch (reportError: Throwable) {
                        val message = "Invalid expect-CT report was failed." + reportError.message
                        // Report failures are logged through Logger.depositLogger in this call.
                        Logger.depositLogger("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        return mappedResult.getOrThrow()
    }

    // Sends the add-account request (ROBM0604) with retries, maps failures to MppError
    // and sends an expect-CT report when the certificate could not be verified.
    override suspend fun callRobm0604(req: ROBM0604Req): ROBM0604Res {
        // The URL is computed once and reused for every attempt.
        val requestUrl = joinServiceURL(config, StringBuilder(), "/v1/sav-deposit/add-account")
        // The request block reads attempt to decide the retry header, so attempt must be
        // decremented only after an attempt finishes.
        var attempt = 2
        var earlier: Result<ROBM0604Res>? = null
        // Declared var because a failure is replaced below by its mapped form.
        var result: Result<ROBM0604Res> = runCatching {
            var asResult: Result<ROBM0604Res>
            while (true) {
                if (attempt < 0) {
                    throw requireNotNull(earlier?.exceptionOrNull())
                }
                asResult = runCatching {
                    // client.request configures the request in the block and returns the response,
                    // instead of the HttpStatement route the other calls use.
                    val response = client.request {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        url { takeFrom(requestUrl) }
                        setBody(req)
                        val retryCount = 2
                        // For attempt 2, 1, 0 this gives 0, 1, 2, so only the first attempt leaves
                        // the state header empty.
                        val iterationCount = retryCount - attempt
                        // Marks requests that are retries of an earlier failed attempt
                        val stateValue = if (iterationCount > 0) "lost" else null
                        header("X-MFGAPP-Connection-State", stateValue)
                        method = HttpMethod.Post
                    }
                    validateResponse(response, config)
                    if (ROBM0604Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM0604Res
                    } else {
                        response.body<ROBM0604Res>()
                    }
                }
                // break leaves asResult holding the success, which getOrThrow returns below.
                if (asResult.isSuccess) {
                    break
                }
                val ex = asResult.exceptionOrNull()
                if (ex != null && !isTimeoutError(ex)) {
                    // A non-timeout failure is thrown at once, so it is never retried.
                    throw ex
                }
                earlier = asResult
                attempt--
            }
            asResult.getOrThrow()
        }

        val failure = result.exceptionOrNull()
        if (failure != null) {
            // A runCatching that always throws: it replaces result with a failure holding the
            // mapped exception.
            result = runCatching {
                val mappedError = when (failure) {
                    is MppException,
                    is BaseApiException,
                    is WebViewApiException -> {
                        failure
                    }

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException,
                    is SocketTimeoutException -> {
                        MppError.NetworkTimeout.toFailure(failure)
                    }

                    is SendCountExceedException,
                    is SerializationException -> {
                        MppError.UnknownError.toFailure(failure)
                    }

                    else -> {
                        if (isTimeoutError(failure)) {
                            MppError.NetworkTimeout.toFailure(failure)
                        } else if (failure is SSLPeerUnverifiedException) {
                            MppError.InvalidExpectCT.toFailure(failure)
                        } else {
                            MppError.NetworkUnreachable.toFailure(failure)
                        }
                    }
                }
                throw mappedError
            }
        }

        val finalError = result.exceptionOrNull()
        // The check sees the mapped exception, so only failures that ended up as InvalidExpectCT
        // trigger a report.
        if (finalError is MppException && finalError.error == MppError.InvalidExpectCT) {
            // No report is sent when config.getCachedValue() is null.
            config.getCachedValue()?.let { reportUrl ->
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUrl, config) }
                }
                    .onFailure { reportError ->
                        val message = "Invalid expect-CT report was failed.${reportError.message}"
                        Logger.log("HttpClientExt : $message")
                    }
            }
        }
        // Returns the parsed response or throws the mapped exception.
        return result.getOrThrow()
    }

    /**
     * Savings-deposit API implementation: performs the ROBM0601 statement request,
     * including its retry loop, header setup, response reading and error mapping.
     */

    override suspend fun callRobm0601(req: ROBM0601Req): ROBM0601Res {
        val path = "/v1/sav-deposit/get-statement"
        // The URL is computed once for all attempts.
        val requestUrl = joinServiceURL(config, StringBuilder(), path)
        var attemptCount = 2
        var lastException: Throwable? = null
        // attemptCount and lastException live outside runCatching, and the loop inside updates
        // them.
        val result: Result<ROBM0601Res> = runCatching {
            // Retries while the failure is retryable; any other failure ends the loop.
            while (attemptCount >= 0) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder().apply {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }

                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }

                        url { takeFrom(requestUrl) }
                        setBody(req)

                        // Retried requests are marked as sent after a lost connection.
                        header(
                            "X-MFGAPP-Connection-State",
                            if ((2 - attemptCount) > 0) "lost" else null
                        )
                        method = HttpMethod.Post
                    }
                    // The response is validated inside also, then always deserialized as
                    // ROBM0601Res; this call has no OctetByteArray branch.
                    HttpStatement(builder, client).execute().also {
                        validateResponse(it, config)
                    }.body<ROBM0601Res>()
                }

                // return res leaves callRobm0601 itself on success, skipping mapping and
                // reporting. A non-timeout failure thrown from onFailure escapes to the outer
                // runCatching.
                attempt.onSuccess { res -> return res }
                    .onFailure {
                        if (isTimeoutError(it)) {
                            lastException = it
                        } else {
                            throw it
                        }
                    }
                // Runs only after a timeout. Attempts 2, 1, 0 give three tries before the loop
                // ends.
                attemptCount--
            }
            // Reached only after three timeouts, so lastException is set.
            throw requireNotNull(lastException)
        }

        // Throwing inside recoverCatching swaps the raw failure for its mapped form. No success
        // reaches this line, because success returned earlier.
        val mappedResult = result.recoverCatching { throw it.mapRobm0601Error() }

        val error = mappedResult.exceptionOrNull()
        // Only an MppException carrying InvalidExpectCT triggers the report.
        if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
            config.getCachedValue()?.let { reportUri ->
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.${it.message}"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Always throws here, since the success path returned directly from the loop.
        return mappedResult.getOrThrow()
    }

    /**
     * Mapping for callRobm0601, in the same order as the other mappers. The app's own types are
     * kept, named Ktor timeouts become NetworkTimeout, serialization and send-count errors become
     * UnknownError, then isTimeoutError and SSLPeerUnverifiedException are tried before the
     * NetworkUnreachable fallback.
     */
    private fun Throwable.mapRobm0601Error(): Throwable = when (this) {
        is MppException, is BaseApiException, is WebViewApiException -> {
            this
        }

        is HttpRequestTimeoutException,
        is ConnectTimeoutException,
        is SocketTimeoutException,
            -> MppError.NetworkTimeout.toFailure(this)

        is SendCountExceedException,
        is SerializationException,
            -> MppError.UnknownError.toFailure(this)

        else -> when {
            isTimeoutError(this) -> {
                MppError.NetworkTimeout.toFailure(this)
            }

            this is SSLPeerUnverifiedException -> {
                MppError.InvalidExpectCT.toFailure(this)
            }

            else -> MppError.NetworkUnreachable.toFailure(this)
        }
    }
}
