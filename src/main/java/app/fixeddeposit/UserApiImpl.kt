/*
 * Implements DepositApi's user endpoints over the injected HttpClient, with one suspend method per
 * ROBM operation, each aimed at a fixed path joined onto the URL that joinServiceURL builds from
 * AppConfig. Every call runs the same pipeline: build a request with the MfgHttpHeaders device,
 * model and setAcceptLanguage headers plus config-derived headers, send it, hand the response to
 * validateResponse, then decode the typed body. A failure that isTimeoutError accepts is retried,
 * up to three attempts in all, and every attempt after the first carries a "lost" connection-state
 * header; any other failure ends the attempts at once. The final failure is passed through if it
 * is already an app API exception, or else mapped to an MppError-based exception, and an
 * InvalidExpectCT outcome sends a report to config.getCachedValue() before the error is rethrown.
 * Most methods inline this pipeline, while callRobm4117, callRobm4102 and callRobm4121 share it
 * through private helpers.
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
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import javax.net.ssl.SSLPeerUnverifiedException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4102Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4103Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4105Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4106Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4107Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4108Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4109Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4111Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4114Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4115Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4117Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4118Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4120Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.reflect.KClass
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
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
 * client sends every request, and config supplies the URL base, the header values, the report URL
 * through getCachedValue() and the second argument of validateResponse; both are fixed at
 * construction and the class holds no mutable state of its own.
 */
class UserApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : DepositApi {
    /**
     * These constants serve only callRobm4117 and sendRobm4117; the other methods write the same
     * header names as string literals, so renaming a header means changing both places.
     */
    companion object {
        private const val PATH_ROBM4117 = "/v1/user/upd-trans-limit"
        private const val HEADER_OS_NAME = "X-MFGAPP-OS-Name"
        private const val HEADER_OS_VERSION = "X-MFGAPP-OS-Version"
        private const val HEADER_APP_NAME = "X-MFGAPP-App-Name"
        private const val HEADER_APP_VERSION = "X-MFGAPP-App-Version"
        private const val HEADER_BANK_CODE = "X-MFGAPP-Bank-Code"
        /**
         * On the first attempt this header's value is null, and Ktor's header(name, null) appends
         * nothing, so only retries send it, with the value "lost".
         */
        private const val HEADER_CONN_STATE = "X-MFGAPP-Connection-State"
    }

    /**
     * Runs sendRobm4117 up to three times (remaining 2, 1, 0), maps any failure with
     * mapRobm4117Error, reports InvalidExpectCT through reportInvalidExpectCt, then returns or
     * rethrows. Example: timeout, timeout, success returns normally, and the second and third
     * requests carried "lost"; a timeout followed by a SerializationException stops at the second
     * attempt, and the caller receives the result of MppError.UnknownError.toFailure for that
     * exception.
     */
    override suspend fun callRobm4117(req: ROBM4117Req) {
        // The URL is computed once per call and reused by every attempt, so a config change during
        // the retries does not alter the target.
        val urlString = joinServiceURL(config, StringBuilder(), PATH_ROBM4117)
        // Holds the most recent timeout failure, so that it can be rethrown once the attempts run
        // out.
        var lastResult: Result<Unit>? = null
        // remaining counts the retries left: 2 for the first request, then 1 and 0 for the two
        // retries; the loop ends when it would drop to -1.
        var remaining = 2

        // Up to two retries, as long as the failure passes CancellationChecker.
        var result: Result<Unit> = runCatching {
            while (remaining > -1) {
                val attempt = runCatching { sendRobm4117(req = req, urlString = urlString, remaining = remaining) }
                // return@runCatching leaves the whole retry loop at once with a successful Unit
                // result, so no further request is sent.
                if (attempt.isSuccess) return@runCatching
                val error = attempt.exceptionOrNull()
                // A failure that isTimeoutError rejects escapes the outer runCatching immediately,
                // so retries are spent only on timeouts and the other attempts are skipped.
                if (error != null && !isTimeoutError(error)) {
                    throw error
                }
                // Each timeout overwrites the previous one, so after three timeouts the third is
                // the one kept.
                lastResult = attempt
                remaining--
            }
            // Reached only after three failures that all passed isTimeoutError, so lastResult is
            // set; requireNotNull would throw IllegalArgumentException only if that invariant were
            // broken.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // Wrapping a throw in runCatching swaps the raw failure for its mapped form while keeping
        // result a Result, so the report step and getOrThrow below see the mapped exception.
        result.exceptionOrNull()?.let { error ->
            result = runCatching<Unit> { throw mapRobm4117Error(error) }
        }

        // reportInvalidExpectCt suspends in withContext until the report finishes, so the caller
        // receives the error only after the report attempt is over.
        result.exceptionOrNull()?.reportInvalidExpectCt()

        // Returns Unit on success; otherwise throws the mapped exception, never the raw transport
        // one.
        result.getOrThrow()
    }

    /**
     * Builds and sends a single attempt. remaining comes from the caller's loop and only decides
     * the connection-state header: 2 - remaining is 0 for the first request (no header), and 1 or
     * 2 for the retries ("lost").
     */
    private suspend fun sendRobm4117(req: ROBM4117Req, urlString: String, remaining: Int) {
        val requestSpec = HttpRequestBuilder()
        // Brings the MfgHttpHeaders extension functions into scope for the builder calls; the
        // inner with blocks repeat the same receiver and add no new scope.
        with(MfgHttpHeaders) {
            with(MfgHttpHeaders) { requestSpec.addDeviceId(config, true) }
            with(MfgHttpHeaders) { requestSpec.setDeviceModel(config) }
            requestSpec.header(HEADER_OS_NAME, config.deviceId)
            requestSpec.header(HEADER_OS_VERSION, config.token)
            requestSpec.header(HEADER_APP_NAME, config.language)
            requestSpec.header(HEADER_APP_VERSION, config.sessionId)
            requestSpec.header(HEADER_BANK_CODE, config.region)
            with(MfgHttpHeaders) { requestSpec.setAcceptLanguage(config) }
        }

        // takeFrom parses the full URL string into the builder's URLBuilder, replacing its default
        // host, path and protocol.
        requestSpec.url { takeFrom(urlString) }

        // client POST req
        requestSpec.setBody(req)

        // Retried requests tell the server that the connection was lost.
        requestSpec.header(HEADER_CONN_STATE, if (2 - remaining > 0) "lost" else null)

        // Needed because client.request uses whatever method the builder holds, and an
        // HttpRequestBuilder defaults to GET; without this line the body would go out on a GET.
        requestSpec.method = HttpMethod.Post

        // Any exception from sending, or from validateResponse on the next line, propagates to the
        // caller's runCatching, where it is either retried or mapped.
        val response = client.request(requestSpec)
        // Runs before the body is read, so a response it rejects throws without any decoding; it
        // takes config as well as the response.
        validateResponse(response, config)

        // Raw byte bodies are wrapped as they are, any other type is deserialized.
        val bodyType: KClass<*> = Unit::class
        if (bodyType == OctetByteArray::class) {
            OctetByteArray(response.readBytes()) as Unit
        } else {
            response.body<Unit>()
        }
    }

    /**
     * Turns the final failure into the exception the caller sees. The when takes the first
     * matching branch, so order decides overlaps. Example: a ConnectTimeoutException matches the
     * second branch and becomes NetworkTimeout; an SSLPeerUnverifiedException that isTimeoutError
     * rejects reaches the InvalidExpectCT branch; any exception matching nothing falls to
     * NetworkUnreachable.
     */
    private fun mapRobm4117Error(e: Throwable): Throwable {
        return when {
            // Exceptions already of the app's API error types pass through unchanged, so their own
            // error codes and messages reach the caller.
            e is MppException ||
                    e is BaseApiException ||
                    e is WebViewApiException -> e

            // The three Ktor timeout types are listed ahead of isTimeoutError, so they map to
            // NetworkTimeout whatever isTimeoutError would say about them.
            e is HttpRequestTimeoutException ||
                    e is ConnectTimeoutException ||
                    e is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(e)

            // Ktor throws SendCountExceedException when its send-count limit is exceeded, and
            // SerializationException comes from body decoding; both map to UnknownError instead of
            // a network error.
            e is SendCountExceedException ||
                    e is SerializationException -> MppError.UnknownError.toFailure(e)

            // Covers failures that are none of the three Ktor timeout types but that
            // isTimeoutError still accepts, which keeps the mapping in step with the retry rule.
            isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)

            // Checked after isTimeoutError, so an SSL failure reaches this branch only if
            // isTimeoutError rejects it.
            e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)

            else -> MppError.NetworkUnreachable.toFailure(e)
        }
    }

    /**
     * Does nothing unless the receiver is an MppException whose error is InvalidExpectCT and
     * config.getCachedValue() is non-null; a failure of the report itself is logged and swallowed,
     * so the caller's original error is still the one thrown.
     */
    private suspend fun Throwable.reportInvalidExpectCt() {
        if (this is MppException && this.error == MppError.InvalidExpectCT) {
            val reportUrl = config.getCachedValue() ?: return
            runCatching {
                // withContext moves the report onto the context from CoroutineScopes.io() but
                // keeps this coroutine suspended until the report completes or fails.
                withContext(CoroutineScopes.io()) {
                    sendExpectCtReport(reportUrl, config)
                }
            }.onFailure { err ->
                val message = "Invalid expect-CT report was failed. ${err.message}"
                // Logs the report's own failure at debug level under the HttpClientExt prefix;
                // nothing is rethrown from here.
                Logger.debug("HttpClientExt : $message")
            }
        }
    }

    /**
     * Posts req to the mail-address update path and returns Unit. It follows the same
     * three-attempt timeout retry, mapping and report steps as callRobm4117, with each step
     * written inline instead of in helper methods.
     */
    override suspend fun callRobm4111(
        req: ROBM4111Req,
    ) {
        // Built once per call; every attempt reuses the same URL string.
        val requestUrl = joinServiceURL(config, StringBuilder(), "/v1/user/upd-mail-address")

        val result: Result<Unit> = runCatching {
            // lastFailure is declared inside the runCatching block, so every call starts with no
            // stored failure.
            var lastFailure: Result<Unit>? = null
            // Counts the retries left: the requests are made with 2, 1 and 0, and the loop test
            // fails at -1.
            var remaining = 2

            // Only timeout-like failures are retried; any other failure is rethrown at once.
            while (-1 < remaining) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    }
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    builder.url { takeFrom(requestUrl) }
                    builder.setBody(req)
                    // Retried attempts tell the server that the previous connection was lost.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post

                    // Sends the prepared builder through client and returns its response; a
                    // transport failure here is caught by the attempt's runCatching.
                    val response = HttpStatement(builder, client).execute()
                    // A rejection by validateResponse is handled exactly like a transport error:
                    // retried if isTimeoutError accepts it, otherwise thrown out of the loop.
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                // The first success leaves the retry loop; the Unit result becomes the value of
                // the outer runCatching.
                if (attempt.isSuccess) return@runCatching
                val error = attempt.exceptionOrNull()
                // Non-timeout failures leave at once and go straight to the mapping below,
                // skipping any remaining attempts.
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = attempt
                remaining--
            }
            // Only reachable after three timeouts in a row, so lastFailure holds the third one.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // recoverCatching leaves a success untouched and replaces a failure with whatever the
        // block throws; because the block always throws, mapped stays a failure carrying the
        // mapped exception.
        val mapped = result.recoverCatching { error ->
            throw when {
                // Already-typed API exceptions are rethrown as they are; only foreign exceptions
                // are converted.
                error is MppException || error is BaseApiException || error is WebViewApiException -> error
                error is HttpRequestTimeoutException || error is ConnectTimeoutException ||
                    error is SocketTimeoutException -> MppError.NetworkTimeout.toException(error)
                error is SendCountExceedException || error is SerializationException ->
                    MppError.UnknownError.toException(error)
                isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)
                error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                else -> MppError.NetworkUnreachable.toException(error)
            }
        }

        val error = mapped.exceptionOrNull()
        if (error != null) {
            // The safe cast makes every failure that is not an MppException skip the report.
            if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
                // With no cached report URL nothing is sent, and the mapped failure is rethrown
                // unchanged.
                config.getCachedValue()?.also {
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(it, config)
                        }
                    }.onFailure { reportError ->
                        Logger.debug("HttpClientExt : Invalid expect-CT report was failed.$reportError")
                    }
                }
            }
        }
        // Rethrows the mapped failure after any report attempt has finished, or returns Unit.
        mapped.getOrThrow()
    }

    /**
     * Posts request to the add-password path and decodes ROBM4104Res. It uses client.post, so the
     * method is fixed by the call and the lambda only adds headers, the URL, the body and the
     * retry marker.
     */
    override suspend fun callRobm4104(request: ROBM4104Req): jp.co.qualatro.rgra.mpp.api.api.models.ROBM4104Res {
        val path = joinServiceURL(config, StringBuilder(), "/v1/user/add-password")
        // result is a var because the recoverCatching step below reassigns it with the mapped
        // failure.
        var result = runCatching {
            // retryCount starts at 2 and allows three requests (2, 1, 0) before the while test
            // fails.
            var retryCount = 2
            var lastResult: Result<ROBM4104Res>? = null
            while (retryCount >= 0) {
                val attempt = runCatching {
                    // client.post builds and sends in one call; the lambda configures only this
                    // attempt's request.
                    val httpResponse = client.post {
                        with(MfgHttpHeaders) {
                            with(MfgHttpHeaders) { addDeviceId(config, true) }
                            with(MfgHttpHeaders) { setDeviceModel(config) }
                            // The same five config values as in the sibling methods, here added
                            // through putIfNotNull instead of header.
                            putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                            putIfNotNull("X-MFGAPP-OS-Version", config.token)
                            putIfNotNull("X-MFGAPP-App-Name", config.language)
                            putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                            putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                            with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        }
                        url { takeFrom(path) }
                        setBody(request)
                        // retryCount < 2 is the same test as 2 - retryCount > 0 in the sibling
                        // methods: false for the first request (2), and true for the second (1)
                        // and the third (0).
                        putIfNotNull("X-MFGAPP-Connection-State", if (retryCount < 2) "lost" else null)
                    }
                    // Checked before decoding, so a rejected response never reaches
                    // body<ROBM4104Res>().
                    validateResponse(httpResponse, config)
                    httpResponse.body<ROBM4104Res>()
                }
                if (attempt.isSuccess) {
                    // Returns the decoded body from the whole retry block; getOrThrow cannot throw
                    // here because the attempt has succeeded.
                    return@runCatching attempt.getOrThrow()
                }
                // Only timeouts are retried; any other failure ends the attempts at once.
                val throwable = attempt.exceptionOrNull()
                if (throwable != null && !isTimeoutError(throwable)) {
                    // A non-timeout failure skips the remaining attempts and goes straight to the
                    // mapping.
                    throw throwable
                }
                lastResult = attempt
                retryCount--
            }
            // After three timeouts lastResult is non-null, so requireNotNull hands on the last
            // timeout for mapping.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        // Each type is tested on its own line, in the same order as the grouped form elsewhere;
        // the first matching line wins, so moving the isTimeoutError line above the explicit types
        // would not change their outcome, but moving it below the SSL line could.
        result = result.recoverCatching { throwable ->
            throw when {
                throwable is MppException -> throwable
                throwable is BaseApiException -> throwable
                throwable is WebViewApiException -> throwable
                // Ktor's request-level timeout (the HttpTimeout plugin) maps to NetworkTimeout,
                // the same as connect and socket timeouts.
                throwable is HttpRequestTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is ConnectTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SendCountExceedException -> MppError.UnknownError.toFailure(throwable)
                throwable is SerializationException -> MppError.UnknownError.toFailure(throwable)
                isTimeoutError(throwable) -> MppError.NetworkTimeout.toFailure(throwable)
                // Reached only when isTimeoutError has rejected the failure; only this branch
                // produces the InvalidExpectCT value that the report check below looks for.
                throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(throwable)
                else -> MppError.NetworkUnreachable.toFailure(throwable)
            }
        }
        // An invalid Expect-CT failure is reported to the configured report URL, if there is one.
        val failure = result.exceptionOrNull()
        // Only a mapped InvalidExpectCT failure starts a report; successes and other failures cast
        // to null or to a different error.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            // A null report URL skips the report, and the failure is still rethrown below.
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed.$error"
                    // The report's failure is logged, never rethrown, so it cannot hide the mapped
                    // failure.
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Either the decoded ROBM4104Res or the mapped exception.
        return result.getOrThrow()
    }

    /**
     * Prefix for the log line written by sendExpectCTReport; being a private member, it is
     * readable from that private inline function.
     */
    private val LOGGING_PREFIX = "HttpClientExt"

    /**
     * Delegates the whole pipeline to call with ROBM4121Res as the reified response type, so
     * retry, mapping and the Expect-CT report all follow call's rules.
     */
    override suspend fun callRobm4121(
        req: ROBM4121Req
    ): ROBM4121Res {
        // The explicit ROBM4121Res type on response is what lets call infer RES; REQ is inferred
        // from req.
        val response: ROBM4121Res = call(HttpMethod.Post, joinServiceURL(config, StringBuilder(), "/v1/user/get-address-list-by-postcode"), req)
        return response
    }

    /**
     * Generic form of the pipeline. REQ and RES are reified so that setBody and body<RES>() get
     * full type information and RES::class can choose between raw bytes and deserialization. It is
     * private inline so that it can be reified, and its body is copied into each caller.
     */
    private suspend inline fun <reified REQ, reified RES : Any> call(
        method: HttpMethod,
        urlString: String,
        body: REQ,
    ): RES {
        // The chain runs in order: runCatching performs the attempts, recoverCatching maps the
        // failure, onFailure reports InvalidExpectCT, and getOrThrow returns or rethrows.
        return runCatching {
            // retry counts the retries left; requests are made with 2, 1 and 0.
            var retry = 2

            var lastResult: Result<RES>? = null
            // Declared outside the do-while so that the while condition can read the last
            // attempt's outcome.
            var result: Result<RES>

            // The loop repeats while the last attempt failed with a timeout; a non-timeout failure
            // is thrown out, and a success ends the loop at the while test. Trace: retry 2 fails,
            // then 1 fails, then 0 fails and leaves retry at -1, so the top check throws the third
            // failure.
            do {
                // Checked at the top, so the exhaustion case runs before any fourth request would
                // be built.
                if (retry < 0) {
                    // 例外が発生しなかった場合は何かしらのエラーでリトライに行き着いた場合なのでnullはありえない
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }

                result = kotlin.runCatching {
                    val response = client.request {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }

                        // base headers
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        url { takeFrom(urlString) }
                        setBody(body)
                        // Marks every attempt after the first one as a retry
                        header("X-MFGAPP-Connection-State", if (2 - retry > 0) "lost" else null)
                        // The parameter method shadows the builder's property, so this.method is
                        // needed to set the request method from the argument.
                        this.method = method
                    }

                    // ステータスコードチェック
                    validateResponse(response, config)

                    // With RES = OctetByteArray the body is read as raw bytes and wrapped; every
                    // other RES is decoded by the client, and a decoding failure is a
                    // SerializationException that maps to UnknownError.
                    if (RES::class != OctetByteArray::class) {
                        // RES::classがOctetByteArray::ではない場合、通常のシリアライズ
                        response.body<RES>()
                    } else {
                        // RES::classがOctetByteArray:: の場合、OctetByteArrayとしてそのまま返却
                        OctetByteArray(response.readBytes()) as RES
                    }
                }
                // A success skips this block, and the while test then ends the loop with result
                // holding the body.
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()
                    if (exception != null && !isTimeoutError(exception)) {
                        // A non-timeout failure leaves the do-while and the outer runCatching at
                        // once.
                        throw exception
                    }
                    // キャンセルの例外だったらリトライ
                    lastResult = result
                    // Decremented only on timeouts, so retry reaches -1 after exactly three
                    // timeouts.
                    retry--
                }
            } while (result.isFailure)

            // 例外が発生しない場合は成功しているので関数を抜ける
            result.getOrThrow()
        }.recoverCatching { throwable ->
            throw when {
                // The mapping matches the shared order: app exception types pass through, the Ktor
                // timeouts map to NetworkTimeout, send-count and serialization failures map to
                // UnknownError, then isTimeoutError, then SSL, then NetworkUnreachable.
                throwable is MppException || throwable is BaseApiException || throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException || throwable is ConnectTimeoutException ||
                    throwable is SocketTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                throwable is SendCountExceedException || throwable is SerializationException ->
                    MppError.UnknownError.toException(throwable)
                isTimeoutError(throwable) -> MppError.NetworkTimeout.toException(throwable)
                throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(throwable)
                else -> MppError.NetworkUnreachable.toException(throwable)
            }
        }.onFailure { throwable ->
            if ((throwable as? MppException)?.error == MppError.InvalidExpectCT) {
                // onFailure only observes; the mapped failure continues unchanged to getOrThrow.
                val reportUri = config.getCachedValue()
                if (reportUri != null) {
                    // Calls the private inline helper below, not the imported top-level
                    // sendExpectCtReport directly; the two names differ only in the case of "CT".
                    sendExpectCTReport(reportUri)
                }
            }
        }.getOrThrow()
    }

    /**
     * Sends the report on the CoroutineScopes.io() context and waits for it; any exception is
     * logged with LOGGING_PREFIX and dropped, so it never replaces the caller's failure.
     */
    private suspend inline fun sendExpectCTReport(
        reportUri: String
    ) {
        // ここでスローされた例外は捨てる
        val exception = runCatching {
            // 明示的に IO スレッドで実行するように
            withContext(CoroutineScopes.io()) {
                // The report goes through a separate client (sendExpectCtReport).
                sendExpectCtReport(reportUri, config)
            }
        }.exceptionOrNull()
        // Only a failed report is logged; a successful report leaves no trace here.
        if (exception != null) {
            val message = "Invalid expect-CT report was failed." + exception.message
            Logger.instance.log("$LOGGING_PREFIX : $message")
        }
    }

    /**
     * Posts req to the complete-tel-auth path and decodes ROBM4102Res; mapping is done by
     * mapFailure and reporting by the no-argument sendExpectCtReport.
     */
    override suspend fun callRobm4102(req: ROBM4102Req): ROBM4102Res {
        val requestUrl = joinServiceURL(config, StringBuilder(), "/v1/user/complete-tel-auth")
        val result = runCatching {
            // retryCount starts at 2, giving three requests (2, 1, 0) before the loop test fails
            // at -1.
            var retryCount = 2
            var lastResult: Result<ROBM4102Res>? = null
            while (-1 < retryCount) {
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
                    builder.url { takeFrom(requestUrl) }
                    builder.setBody(req)
                    // Retried requests tell the server that the previous connection was lost
                    builder.header("X-MFGAPP-Connection-State", if (2 - retryCount > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    // Sends the builder through client; the response or exception is captured by
                    // the attempt's runCatching.
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    // ROBM4102Res is compared with OctetByteArray, so the raw-bytes branch applies
                    // only if the two classes are the same.
                    if (ROBM4102Res::class != OctetByteArray::class) {
                        response.body<ROBM4102Res>()
                    } else {
                        OctetByteArray(response.readBytes()) as ROBM4102Res
                    }
                }
                if (attempt.isSuccess) {
                    // Success ends the retries and becomes the value of the outer runCatching.
                    return@runCatching attempt.getOrThrow()
                }
                // Only failures accepted by the checker are retried
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // A non-timeout failure leaves the loop at once and is handed to mapFailure by
                    // the chained recoverCatching.
                    throw error
                }
                lastResult = attempt
                retryCount--
            }
            // Reached after three timeouts, so lastResult holds the last of them; the chained
            // recoverCatching then rethrows it through mapFailure.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { throw mapFailure(it) }

        // mppError is null both on success and for a failure that is not an MppException, and
        // either case skips the report.
        val mppError = (result.exceptionOrNull() as? MppException)?.error
        if (mppError == MppError.InvalidExpectCT) {
            // The no-argument private overload, which reads the report URL itself; overload
            // resolution picks it over the two-argument top-level function.
            sendExpectCtReport()
        }
        // Returns the body, or throws the exception mapFailure produced.
        return result.getOrThrow()
    }

    /**
     * The same mapping as mapRobm4117Error, written as early returns in the same order, so
     * overlapping cases resolve the same way in both.
     */
    private fun mapFailure(th: Throwable): Throwable {
        // MppException, BaseApiException and WebViewApiException are returned as they are, keeping
        // their details.
        if (th is MppException) {
            return th
        }
        if (th is BaseApiException) {
            return th
        }
        if (th is WebViewApiException) {
            return th
        }
        // The three Ktor timeout types go to NetworkTimeout without consulting isTimeoutError.
        if (th is HttpRequestTimeoutException || th is ConnectTimeoutException || th is SocketTimeoutException) {
            return MppError.NetworkTimeout.toFailure(th)
        }
        // Send-count overflow and decoding failures become UnknownError.
        if (th is SendCountExceedException || th is SerializationException) {
            return MppError.UnknownError.toFailure(th)
        }
        // Any remaining failure that isTimeoutError accepts also counts as a timeout.
        if (isTimeoutError(th)) {
            return MppError.NetworkTimeout.toFailure(th)
        }
        // Reached only if isTimeoutError rejected the failure; this is the sole source of
        // InvalidExpectCT in this mapping.
        if (th is SSLPeerUnverifiedException) {
            return MppError.InvalidExpectCT.toFailure(th)
        }
        // Every failure that none of the earlier checks matched.
        return MppError.NetworkUnreachable.toFailure(th)
    }

    /**
     * Returns at once when config.getCachedValue() is null; otherwise it sends the report on
     * CoroutineScopes.io() and logs the report's failure instead of rethrowing it.
     */
    private suspend fun sendExpectCtReport() {
        val reportUrl = config.getCachedValue() ?: return
        runCatching {
            withContext(CoroutineScopes.io()) {
                sendExpectCtReport(reportUrl, config)
            }
        }.onFailure { th ->
            val message = "Invalid expect-CT report was failed. ${th.message}"
            Logger.log("HttpClientExt : $message")
        }
    }

    /**
     * Posts req to the upd-trading-status path and returns Unit; the retry is a while(true) loop
     * with the exhaustion check at the top instead of in the loop condition.
     */
    override suspend fun callRobm4118(req: ROBM4118Req) {
        // The URL string is shared by all attempts; inside the attempt, url { takeFrom(url) }
        // reads this local val.
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/upd-trading-status")
        val result = runCatching {
            // One request plus up to two retries while the failure is a timeout.
            var remaining = 2
            var lastResult: Result<Unit>? = null
            while (true) {
                // remaining goes below zero only after three timeouts, and then the stored last
                // timeout is thrown for mapping.
                if (remaining < 0) {
                    throw requireNotNull(lastResult?.exceptionOrNull())
                }
                // kotlin.runCatching is the same standard function as runCatching, written with
                // its package.
                val attemptResult = kotlin.runCatching {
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
                    // Example: remaining 2 gives 0 > 0, false, so no header; remaining 1 and 0
                    // give true, so "lost".
                    val isReconnect = 2 - remaining > 0
                    builder.header("X-MFGAPP-Connection-State", if (isReconnect) "lost" else null)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    // A rejected response throws here and is then treated like a transport
                    // failure.
                    validateResponse(response, config)
                    val body: Unit = if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body()
                    }
                    body
                }
                if (attemptResult.isSuccess) {
                    // break ends the loop, and the runCatching block finishes with a successful
                    // Unit.
                    break
                }
                val error = attemptResult.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // A non-timeout failure leaves the loop immediately and goes on to the
                    // mapping.
                    throw error
                }
                lastResult = attemptResult
                // Decrementing after storing the failure makes the next iteration either retry or
                // rethrow that stored failure.
                remaining--
            }
        }
        // The block always throws, so mapped is the original success or a failure carrying the
        // mapped exception.
        val mapped = result.recoverCatching { cause ->
            throw when {
                // The three app exception types are rethrown unchanged; the other branches wrap
                // the failure through MppError's toFailure.
                cause is MppException || cause is BaseApiException || cause is WebViewApiException -> cause
                cause is HttpRequestTimeoutException || cause is ConnectTimeoutException ||
                    cause is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(cause)
                cause is SendCountExceedException || cause is SerializationException ->
                    MppError.UnknownError.toFailure(cause)
                isTimeoutError(cause) -> MppError.NetworkTimeout.toFailure(cause)
                cause is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(cause)
                else -> MppError.NetworkUnreachable.toFailure(cause)
            }
        }
        // null on success, which skips the report.
        val failure = mapped.exceptionOrNull()
        // A report is sent only for InvalidExpectCT, and only when config.getCachedValue() is non-null.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            // header here holds the cached report URL passed to sendExpectCtReport; if it is null,
            // nothing is sent.
            val header = config.getCachedValue()
            if (header != null) {
                runCatching {
                    // This method runs the report on CoroutineScopes.background() instead of io();
                    // withContext still suspends until the report returns its HttpResponse.
                    val response: HttpResponse = withContext(CoroutineScopes.background()) {
                        sendExpectCtReport(header, config)
                    }
                    response
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.$e"
                    // The report's failure is only logged, so mapped.getOrThrow() below still
                    // throws the original mapped failure.
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns Unit or throws the mapped failure.
        mapped.getOrThrow()
    }

    /**
     * GETs user info with no request body and decodes ROBM4107Res, following the shared
     * three-attempt timeout retry, the mapping and the Expect-CT report.
     */
    override suspend fun callRobm4107(): ROBM4107Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/get-user-info")
        val result: Result<ROBM4107Res> = runCatching {
            // Up to three attempts; only timeout-like failures are retried.
            var retriesLeft = 2
            var lastResult: Result<ROBM4107Res>? = null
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
                    builder.url { takeFrom(url) }
                    // Marks requests that are retries of a failed attempt.
                    builder.header("X-MFGAPP-Connection-State", if (2 - retriesLeft > 0) "lost" else null)
                    // GET, and this method never calls setBody, so the request carries no payload.
                    builder.method = HttpMethod.Get
                    val response = HttpStatement(builder, client).execute()
                    // Runs before decoding, so a response it rejects is never parsed.
                    validateResponse(response, config)
                    if (ROBM4107Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4107Res
                    } else {
                        response.body<ROBM4107Res>()
                    }
                }
                if (attempt.isSuccess) {
                    // Success ends the loop and becomes the outer runCatching's value.
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // Non-timeout failures go straight to the mapping, skipping any remaining
                    // retries.
                    throw error
                }
                lastResult = attempt
                retriesLeft--
            }
            // Reached only after three timeouts; lastResult then holds the third.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { error ->
            // Maps transport and decoding failures to domain errors.
            throw when {
                // App API exceptions stay as they are, so any error code they carry reaches the
                // caller.
                error is MppException || error is BaseApiException || error is WebViewApiException -> error

                error is HttpRequestTimeoutException ||
                    error is ConnectTimeoutException ||
                    error is SocketTimeoutException -> MppError.NetworkTimeout.toException(error)

                error is SendCountExceedException ||
                    error is SerializationException -> MppError.UnknownError.toException(error)

                // After the explicit Ktor types, any failure isTimeoutError accepts is still
                // classed as a timeout.
                isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)

                // Only this branch yields InvalidExpectCT, which is what the report check below
                // tests for.
                error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)

                else -> MppError.NetworkUnreachable.toException(error)
            }
        }

        val failure = result.exceptionOrNull()
        // The report fires only for an MppException whose error is InvalidExpectCT.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.background()) {
                        // Awaited on CoroutineScopes.background() before the failure is rethrown
                        // below.
                        sendExpectCtReport(reportUri, config)
                    }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed.$error"
                    // Logged and dropped; the mapped failure is still thrown below.
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        // Returns the user info or throws the mapped failure.
        return result.getOrThrow()
    }

    /**
     * Posts signRobm4108p to the pincode_check path and decodes ROBM4108Res. Unlike most siblings,
     * a non-timeout failure breaks out of the loop instead of being thrown, and ret carries that
     * failure into the same mapping step.
     */
    override suspend fun callRobm4108(signRobm4108p: ROBM4108Req): ROBM4108Res {
        val baseURL = StringBuilder()
        val url = joinServiceURL(config, baseURL, "/v1/user/pincode_check")
        val retryTimes = 2
        // remaining counts retries left from retryTimes (2) down; it goes below zero only after
        // three timeouts.
        var remaining = retryTimes
        var lastFailure: Result<ROBM4108Res>? = null
        // ret is declared outside the loop so the code after it sees the last outcome, whether
        // success, non-timeout failure or the exhausted timeout.
        var ret: Result<ROBM4108Res>
        // Retries only while the failure is accepted by CancellationChecker; other failures end at once
        while (true) {
            // Turns the stored last timeout back into a failed Result, so that the mapping below
            // handles it like any other failure.
            if (remaining <= -1) {
                ret = runCatching<ROBM4108Res> { throw requireNotNull(lastFailure?.exceptionOrNull()) }
                break
            }
            // retry freezes this attempt's count for the header expression, since remaining is
            // reassigned at the end of the iteration.
            val retry = remaining
            ret = runCatching {
                val builder = HttpRequestBuilder().apply {
                    with(MfgHttpHeaders) { addDeviceId(config, true) }
                    with(MfgHttpHeaders) { setDeviceModel(config) }
                    putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                    putIfNotNull("X-MFGAPP-OS-Version", config.token)
                    putIfNotNull("X-MFGAPP-App-Name", config.language)
                    putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                    putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { setAcceptLanguage(config) }
                    this.url { takeFrom(url) }
                    setBody(signRobm4108p)
                    // Marks every attempt after the first one
                    val connectionState = if (retryTimes - retry > 0) "lost" else null
                    putIfNotNull("X-MFGAPP-Connection-State", connectionState)
                    method = HttpMethod.Post
                }
                // The builder from apply is sent here; any exception is captured in ret.
                val response = HttpStatement(builder, client).execute()

                // A rejection here fails ret like any transport error and faces the same timeout
                // check.
                validateResponse(response, config)

                // No OctetByteArray branch here: the body is always decoded as ROBM4108Res.
                response.body<ROBM4108Res>()
            }
            // exceptionOrNull() is null on success, so the elvis break ends the loop with ret
            // holding the decoded body.
            val throwable = ret.exceptionOrNull() ?: break
            // A non-timeout failure ends the loop with ret still failed, and the mapping below
            // converts it.
            if (!isTimeoutError(throwable)) {
                break
            }
            lastFailure = ret
            // Derived from the frozen retry value: 2, then 1, then 0, then -1, which triggers the
            // exhaustion branch.
            remaining = retry - 1
        }

        // Maps the final failure to an MppError
        ret = ret.recoverCatching { throwable ->
            val mappedThrowable = when {
                // The mapping uses the shared order: app exception types pass through, the Ktor
                // timeouts map to NetworkTimeout, send-count and serialization failures map to
                // UnknownError, then isTimeoutError, then SSL, then NetworkUnreachable.
                throwable is MppException ||
                    throwable is BaseApiException ||
                    throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException ||
                    throwable is ConnectTimeoutException ||
                    throwable is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SendCountExceedException ||
                    throwable is SerializationException -> MppError.UnknownError.toFailure(throwable)
                isTimeoutError(throwable) -> MppError.NetworkTimeout.toFailure(throwable)
                throwable is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(throwable)
                else -> MppError.NetworkUnreachable.toFailure(throwable)
            }
            // Throwing inside recoverCatching makes ret a failure carrying mappedThrowable.
            throw mappedThrowable
        }

        // A success has no exception, so the report block is skipped entirely.
        val failure = ret.exceptionOrNull()
        if (failure != null) {
            val mappedThrowable = failure as? MppException
            // Only an InvalidExpectCT failure triggers a report. A null config.getCachedValue() skips it.
            if (mappedThrowable?.error == MppError.InvalidExpectCT) {
                config.getCachedValue()?.also { reportUrl ->
                    runCatching {
                        // The report runs on CoroutineScopes.io(). Its own failure is only
                        // logged and never replaces the mapped failure.
                        withContext<HttpResponse>(CoroutineScopes.io()) {
                            // withContext's explicit HttpResponse type matches what
                            // sendExpectCtReport returns; the response itself is not used.
                            sendExpectCtReport(reportUrl, config)
                        }
                    }.onFailure { throwable ->
                        val message = "Invalid expect-CT report was failed.${throwable.message}"
                        // The report's failure is logged, never thrown.
                        Logger.log("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        // Returns the decoded ROBM4108Res, or throws the mapped failure.
        return ret.getOrThrow()
    }

    /**
     * Posts to the transaction-history path without a request body and decodes ROBM4109Res,
     * retrying timeouts through a counted for loop instead of a manual decrement.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun callRobm4109(): ROBM4109Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/get-transaction-history")
        val httpClient = client
        // retryCount fixes the number of retries; the attempts total retryCount + 1, three here.
        val retryCount = 2

        // Tries the request up to retryCount + 1 times; only retryable failures lead to another attempt.
        val result = runCatching {
            var lastFailure: Result<ROBM4109Res>? = null
            // remaining takes 2, 1 and 0 by itself; when the range ends after three timeouts,
            // control falls through to the rethrow below.
            for (remaining in retryCount downTo 0) {
                val attempt = runCatching {
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                        with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                        builder.putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                        builder.putIfNotNull("X-MFGAPP-OS-Version", config.token)
                        builder.putIfNotNull("X-MFGAPP-App-Name", config.language)
                        builder.putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                        builder.putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    }
                    builder.url { takeFrom(url) }
                    // Retried attempts tell the server that the previous connection was lost.
                    builder.putIfNotNull(
                        "X-MFGAPP-Connection-State",
                        if (retryCount - remaining > 0) "lost" else null
                    )
                    // POST even though no body is set, so the request goes out without a payload.
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (ROBM4109Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4109Res
                    } else {
                        response.body<ROBM4109Res>()
                    }
                }
                // Success returns the decoded body out of the whole retry block.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // A non-timeout failure ends the for loop at once and is mapped.
                if (error != null && !isTimeoutError(error)) throw error
                // Each timeout replaces the last, so the third one is the one rethrown when the
                // range ends.
                lastFailure = attempt
            }
            // Only reachable after three timeouts, so lastFailure is set.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }.recoverCatching { error ->
            // Maps transport and parsing failures to the app's own errors.
            throw when (error) {
                is MppException, is BaseApiException, is WebViewApiException -> error
                is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException ->
                    MppError.NetworkTimeout.toException(error)
                is SendCountExceedException, is SerializationException ->
                    MppError.UnknownError.toException(error)
                else -> when {
                    // Failures outside the listed types are checked with isTimeoutError first,
                    // then for SSL, and are otherwise NetworkUnreachable.
                    isTimeoutError(error) -> MppError.NetworkTimeout.toException(error)
                    error is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(error)
                    else -> MppError.NetworkUnreachable.toException(error)
                }
            }
        }

        // Reports an invalid expect-CT failure when a report URL is configured.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // The cached value is the report destination; null means no report is sent.
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                runCatching {
                    // Awaited on CoroutineScopes.io() before the mapped failure is rethrown.
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUrl, config) }
                }.onFailure { error ->
                    val message = "Invalid expect-CT report was failed.${error.message}"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns ROBM4109Res or throws the mapped failure.
        return result.getOrThrow()
    }

    /**
     * Posts req to the add-mail-address path and decodes ROBM4105Res; the retry loop builds each
     * request inside client.request and sets its method explicitly.
     */
    override suspend fun callRobm4105(req: ROBM4105Req): ROBM4105Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/add-mail-address")

        // retryMax is both the starting count and the baseline for the connection-state test.
        val retryMax = 2
        val attemptsResult = runCatching<ROBM4105Res> {
            var remaining = retryMax
            var lastFailure: Result<ROBM4105Res>? = null
            // Timed-out attempts are repeated until the remaining count drops below zero
            while (-1 < remaining) {
                val attempt = runCatching {
                    // client.request sends with whatever method the lambda sets; the method line
                    // below makes it a POST.
                    val response = client.request {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        url { takeFrom(url) }
                        setBody(req)
                        // retryMax - remaining is 0 on the first request and 1 or 2 on the
                        // retries, so "lost" is sent only on retries.
                        header("X-MFGAPP-Connection-State", if (retryMax - remaining > 0) "lost" else null)
                        method = HttpMethod.Post
                    }
                    // A rejected response throws before decoding and is then treated like any
                    // other failed attempt.
                    validateResponse(response, config)
                    // Raw byte payloads are wrapped as they are; other types are deserialized
                    if (ROBM4105Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4105Res
                    } else {
                        response.body<ROBM4105Res>()
                    }
                }

                if (attempt.isSuccess) {
                    // Returns the decoded body from the whole runCatching block and ends the
                    // retries.
                    return@runCatching attempt.getOrThrow()
                }
                val exception = attempt.exceptionOrNull()
                if (exception != null && !isTimeoutError(exception)) {
                    // A non-timeout failure stops the retries at once.
                    throw exception
                }
                lastFailure = attempt
                // Each timeout costs one retry; after the third, remaining is -1 and the loop
                // ends.
                remaining--
            }
            // lastFailure holds the third timeout whenever this line runs.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        }

        // result keeps a success as it is; a failure is replaced by the exception thrown at the
        // end of the block.
        val result: Result<ROBM4105Res> = attemptsResult.recoverCatching { exception ->
            val mppError: Throwable = when (exception) {
                is MppException, is BaseApiException, is WebViewApiException -> {
                    // App API exceptions are handed on without wrapping.
                    exception
                }

                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    MppError.NetworkTimeout.toFailure(exception)
                }

                is SendCountExceedException,
                is SerializationException -> {
                    // Decoding and send-count failures become UnknownError instead of a network
                    // error.
                    MppError.UnknownError.toFailure(exception)
                }

                else -> {
                    // Inside the else branch the order is isTimeoutError first, then SSL, then
                    // everything else.
                    if (isTimeoutError(exception)) {
                        MppError.NetworkTimeout.toFailure(exception)
                    } else if (exception is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toFailure(exception)
                    } else {
                        MppError.NetworkUnreachable.toFailure(exception)
                    }
                }
            }
            // Throwing is what makes result a failure carrying the mapped exception.
            throw mppError
        }

        val failure = result.exceptionOrNull()
        // Only an InvalidExpectCT failure sends a report, and only when config.getCachedValue() is set.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            // The lambda parameter named version is the cached report URL handed to
            // sendExpectCtReport.
            config.getCachedValue()?.let { version ->
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(version, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.${e.message}"
                    // Logged through Logger.d only; the original mapped failure is still thrown
                    // below.
                    Logger.d("HttpClientExt : $message")
                }
            }
        }
        // Returns ROBM4105Res or throws the mapped failure.
        return result.getOrThrow()
    }

    /**
     * Posts to the initialize-password path with no request body and returns Unit, using the same
     * three-attempt timeout retry as its siblings.
     */
    override suspend fun callRobm4101Status() {
        val urlString = joinServiceURL(config, StringBuilder(), "/v1/user/initialize-password")
        val result = runCatching {
            // Up to three attempts; only failures treated as network timeouts are retried
            var lastFailure: Result<Unit>? = null
            // Requests are made with retriesLeft 2, 1 and 0; the check at the top of the loop
            // rethrows once it reaches -1.
            var retriesLeft = 2
            while (true) {
                // Only after three timeouts does retriesLeft drop below zero, so lastFailure is
                // set here.
                if (retriesLeft < 0) {
                    throw requireNotNull(lastFailure?.exceptionOrNull())
                }
                val attempt = runCatching {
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
                    builder.url { takeFrom(urlString) }
                    // Retried attempts report the lost connection
                    builder.header("X-MFGAPP-Connection-State", if (2 - retriesLeft > 0) "lost" else null)
                    // POST even though no setBody call is made.
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    validateResponse(response, config)
                    if (Unit::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as Unit
                    } else {
                        response.body<Unit>()
                    }
                }
                if (attempt.isSuccess) {
                    // break ends the loop and the runCatching block returns a successful Unit.
                    break
                }
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // A non-timeout failure escapes at once to the recoverCatching mapping.
                    throw error
                }
                lastFailure = attempt
                // One retry is used per timeout; the stored failure is what gets rethrown when
                // they run out.
                retriesLeft--
            }
        }.recoverCatching {
            // The nested when keeps the shared order: app exception types, Ktor timeouts,
            // send-count and serialization failures, then isTimeoutError, SSL, and the fallback.
            throw when (it) {
                is MppException,
                is BaseApiException,
                is WebViewApiException -> it

                // タイムアウト
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(it)

                // リダイレクト過多による失敗
                // シリアライズによる失敗
                is SendCountExceedException,
                is SerializationException -> MppError.UnknownError.toFailure(it)

                else -> when {
                    // This check is reached only for types not listed above, so the explicit Ktor
                    // timeouts never depend on it.
                    isTimeoutError(it) -> MppError.NetworkTimeout.toFailure(it)
                    it is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(it)
                    else -> MppError.NetworkUnreachable.toFailure(it)
                }
            }
        }

        val failure = result.exceptionOrNull()
        // Both conditions must hold; a success or a failure of another error type skips the
        // report.
        if (failure != null && (failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUrl = config.getCachedValue()
            if (reportUrl != null) {
                runCatching {
                    // This method reports on CoroutineScopes.background(), and the call waits for
                    // the report to finish before rethrowing.
                    withContext(CoroutineScopes.background()) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    // The report's own failure is logged with its toString and then dropped.
                    AppLogger.log("HttpClientExt" + " : " + message)
                }
            }
        }
        // Returns Unit or throws the mapped failure.
        result.getOrThrow()
    }

    // Posts the transaction-authentication request (rOBM4116): it builds the request, retries
    // failures accepted by isCancellation(), maps errors to MppError and reports invalid
    // expect-CT failures in the background.

    override suspend fun callRobm4116(
        req: ROBM4116Req
    ): ROBM4116Res {

        // The path sits in its own val and is joined into url once, so every attempt reuses that
        // string.
        val urlPath = "/v1/user/get-transaction-authentication"
        val url = joinServiceURL(config, StringBuilder(), urlPath)

        // maxRetry is both the starting count and the reference for the connection-state test.
        val maxRetry = 2

        // A var, because the mapping below replaces it with the mapped failure.
        var result: Result<ROBM4116Res> = runCatching {
            var lastResult: Result<ROBM4116Res>? = null
            var retryCount = maxRetry

            // Requests are made with retryCount 2, 1 and 0, three in all.
            while (retryCount >= 0) {
                val attempt = runCatching {
                    // client.post fixes the method, so this lambda sets only headers, URL and
                    // body.
                    val response = client.post {
                        with(MfgHttpHeaders) {
                            with(MfgHttpHeaders) { addDeviceId(config, true) }
                            with(MfgHttpHeaders) { setDeviceModel(config) }

                            header(
                                "X-MFGAPP-OS-Name",
                                config.deviceId
                            )
                            header(
                                "X-MFGAPP-OS-Version",
                                config.token
                            )
                            header(
                                "X-MFGAPP-App-Name",
                                config.language
                            )
                            header(
                                "X-MFGAPP-App-Version",
                                config.sessionId
                            )
                            header(
                                "X-MFGAPP-Bank-Code",
                                config.region
                            )

                            // Called inside the outer with(MfgHttpHeaders), which already provides
                            // the extension, so no inner with is needed here.
                            setAcceptLanguage(config)
                        }

                        // url { takeFrom(url) } reads the outer val url as its argument, the same
                        // pattern as the other methods.
                        url { takeFrom(url) }

                        /**
                         * リクエスト設定
                         */
                        setBody(req)

                        // Retried attempts are marked as sent after a lost connection.
                        val connectionState = if (retryCount < maxRetry) {
                            "lost"
                        } else {
                            // null on the first request, when retryCount equals maxRetry, so the
                            // header call adds nothing.
                            null
                        }
                        header(
                            "X-MFGAPP-Connection-State",
                            connectionState
                        )
                    }

                    // A rejected response throws before decoding and then goes through the timeout
                    // check like any other failure.
                    validateResponse(response, config)
                    if (ROBM4116Res::class != OctetByteArray::class) {
                        response.body<ROBM4116Res>()
                    } else {
                        OctetByteArray(response.readBytes()) as ROBM4116Res
                    }
                }

                if (attempt.isSuccess) {
                    // Success returns from the whole retry block with the decoded body.
                    return@runCatching attempt.getOrThrow()
                }

                val thr = attempt.exceptionOrNull()
                if (thr != null && !isTimeoutError(thr)) {
                    // A non-timeout failure ends the retries immediately.
                    throw thr
                }
                lastResult = attempt
                // Used only for timeouts; after the third, retryCount is -1 and the loop exits.
                retryCount--
            }
            // lastResult is non-null here, because the loop can only run out after storing a
            // timeout.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // Nested form of the shared mapping: the three app exception types skip the when entirely
        // and are rethrown unchanged.
        result = result.recoverCatching { thr ->
            var error = thr
            // Only foreign exceptions enter the when; for the app types, error keeps its original
            // value.
            if (error !is MppException
                && error !is BaseApiException
                && error !is WebViewApiException
            ) {
                // thr and error are the same object at this point, so matching on thr gives the
                // same branches.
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
                            isTimeoutError(thr) -> {
                                // Reached only for types not named earlier, so the explicit Ktor
                                // timeouts never depend on isTimeoutError.
                                MppError.NetworkTimeout.toFailure(thr)
                            }
                            /**
                             * Expect-CTエラー
                             */
                            thr is SSLPeerUnverifiedException -> {
                                // The sole source of InvalidExpectCT in this method's mapping.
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
            // Throwing error turns result into a failure carrying either the original or the
            // mapped exception.
            throw error
        }

        val error = result.exceptionOrNull()
        // The smart cast after the is check lets error.error be read without a cast.
        if (error is MppException
            && error.error == MppError.InvalidExpectCT
        ) {
            // The value named hostName is the cached report destination; the named arguments show
            // that it goes to urlString while config goes to engine.
            val hostName = config.getCachedValue()
            // also runs the report only for a non-null value and ignores its own return value.
            hostName?.also {
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(
                            urlString = hostName,
                            engine = config
                        )
                    }
                }.onFailure { thr ->
                    val msg = "Invalid expect-CT report was failed." + thr.message
                    // 例外発生時のエラーログは出しておく
                    Logger.e("HttpClientExt : $msg")
                }
            }
        }

        // Returns ROBM4116Res or throws the mapped failure.
        return result.getOrThrow()
    }

    // Fetches the phone registration info: builds the request with its headers, retries
    // timeouts, maps failures to MppError values and reports invalid Expect-CT failures.
    override suspend fun callRobm4120(): ROBM4120Res {
        // Posts, without a body, to the phone-registration-info path and decodes ROBM4120Res; the
        // loop sits outside runCatching, and the exhaustion check runs inside each attempt.
        val callurl = joinServiceURL(config, StringBuilder(), "/v1/user/get-phone-registration-info")
        val maxRetry: Int = 2
        var retryCount: Int = maxRetry
        // result is nullable and lives outside the loop, because once the attempts run out the
        // next iteration reads the previous iteration's failure.
        var result: Result<ROBM4120Res>? = null
        // Trace of three timeouts: retryCount goes 2, 1, 0, then -1; the fourth iteration rethrows
        // the third timeout, and the test below then breaks because 0 <= -1 is false.
        while (true) {
            result = runCatching {
                // All retries used up: rethrow the last timeout.
                if (retryCount < 0) {
                    // Inside the lambda, result still holds the previous iteration's Result,
                    // because the assignment happens only after runCatching returns.
                    throw requireNotNull(result?.exceptionOrNull())
                }
                // client.request uses the method set inside the lambda, a POST here.
                val httpResponse = client.request {
                    with(MfgHttpHeaders) { addDeviceId(config, true) }
                    with(MfgHttpHeaders) { setDeviceModel(config) }
                    header("X-MFGAPP-OS-Name", config.deviceId)
                    header("X-MFGAPP-OS-Version", config.token)
                    header("X-MFGAPP-App-Name", config.language)
                    header("X-MFGAPP-App-Version", config.sessionId)
                    header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { setAcceptLanguage(config) }
                    url { takeFrom(callurl) }
                    // Retried requests say that the previous connection was lost.
                    val status: String? = if (maxRetry - retryCount > 0) "lost" else null
                    header("X-MFGAPP-Connection-State", status)
                    method = HttpMethod.Post
                }
                // A rejection here fails the attempt and goes through the same timeout test as a
                // transport error.
                validateResponse(httpResponse, config)
                val resType: KClass<*> = ROBM4120Res::class
                if (resType == OctetByteArray::class) {
                    OctetByteArray(httpResponse.readBytes()) as ROBM4120Res
                } else {
                    httpResponse.body<ROBM4120Res>()
                }
            }
            val error = result.exceptionOrNull()
            // The loop continues only for a timeout while retryCount is still non-negative;
            // success or any other failure breaks with result holding that outcome.
            if (error != null && isTimeoutError(error) && 0 <= retryCount) {
                // Each timeout costs one retry; the fourth iteration exists only to rethrow.
                retryCount--
            } else {
                break
            }
        }

        // The block always throws, so result stays a failure, now carrying the mapped exception.
        result = result.recoverCatching { throwable ->
            throw when {
                throwable is MppException || throwable is BaseApiException || throwable is WebViewApiException -> throwable
                throwable is HttpRequestTimeoutException || throwable is ConnectTimeoutException || throwable is SocketTimeoutException -> MppError.NetworkTimeout.toException(throwable)
                throwable is SendCountExceedException || throwable is SerializationException -> MppError.UnknownError.toException(throwable)
                // Inverted form: a failure isTimeoutError rejects is sorted into InvalidExpectCT
                // or NetworkUnreachable, and one it accepts falls to the final else as
                // NetworkTimeout, the same outcome as in the sibling methods.
                !isTimeoutError(throwable) -> when (throwable) {
                    is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(throwable)
                    else -> MppError.NetworkUnreachable.toException(throwable)
                }
                else -> MppError.NetworkTimeout.toException(throwable)
            }
        }
        // The report is sent only for InvalidExpectCT. If config.getCachedValue() is null, nothing is sent.
        if ((result.exceptionOrNull() as? MppException)?.error == MppError.InvalidExpectCT) {
            // Runs the report only when a cached report URL exists; the let value is discarded.
            config.getCachedValue()?.let { reportUrl ->
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(reportUrl, config)
                    }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    // The report's failure is logged and dropped.
                    AppLogger.log("HttpClientExt : $message")
                }
            }
        }
        // After the mapping result is never null, so getOrThrow returns ROBM4120Res or throws the
        // mapped failure.
        return result.getOrThrow()
    }

    // Sends the ROBM4101 request with retries on timeouts, maps failures to
    // MppError values and reports an invalid Expect-CT result when configured.
    override suspend fun callRobm4101(
        req: ROBM4101Req,
    ): ROBM4101Res {
        // Posts req to the get-phone-no path and decodes ROBM4101Res, following the shared
        // three-attempt timeout retry, the mapping and the report.
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/get-phone-no")
        // maxRetries is both the retry budget and the reference for the connection-state test.
        val maxRetries = 2
        val result: Result<ROBM4101Res> = runCatching {
            var lastResult: Result<ROBM4101Res>? = null
            var remaining = maxRetries
            while (remaining >= 0) {
                // retryCount copies remaining for the header expression below, because remaining
                // changes at the end of the iteration.
                val retryCount = remaining
                val attempt = runCatching {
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
                    builder.setBody(req)
                    // Marks the request as a retry after a lost connection.
                    val isConnectionLost =
                        if (maxRetries - retryCount > 0) "lost" else null
                    // Ktor skips the header when the value is null, which is the case on the first
                    // request only.
                    builder.header("X-MFGAPP-Connection-State", isConnectionLost)
                    builder.method = HttpMethod.Post
                    val response = HttpStatement(builder, client).execute()
                    // A rejected response throws here, before the typed decoding below.
                    validateResponse(response, config)
                    val responseClass: KClass<*> = ROBM4101Res::class
                    if (responseClass == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4101Res
                    } else {
                        response.body<ROBM4101Res>()
                    }
                }
                // Success returns the decoded body from the retry block and skips the remaining
                // attempts.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val e = attempt.exceptionOrNull()
                // Only timeouts are retried.
                if (e != null && !isTimeoutError(e)) throw e
                lastResult = attempt
                // Decremented only after a timeout, so the loop ends after the third timeout with
                // remaining at -1.
                remaining--
            }
            // lastResult holds the third timeout whenever this line runs.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching { e ->
            throw when {
                // App API exceptions pass through; the other branches apply the shared order.
                e is MppException || e is BaseApiException || e is WebViewApiException -> e
                e is HttpRequestTimeoutException || e is ConnectTimeoutException ||
                    e is SocketTimeoutException -> MppError.NetworkTimeout.toException(e)
                e is SendCountExceedException || e is SerializationException ->
                    MppError.UnknownError.toException(e)
                isTimeoutError(e) -> MppError.NetworkTimeout.toException(e)
                e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
                else -> MppError.NetworkUnreachable.toException(e)
            }
        }

        // let runs only for a failure; on success nothing is reported.
        result.exceptionOrNull()?.let { error ->
            val mppException = error as? MppException
            // Only an MppException carrying InvalidExpectCT starts a report.
            if (mppException?.error == MppError.InvalidExpectCT) {
                val reportUrl = config.getCachedValue()
                if (reportUrl != null) {
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            sendExpectCtReport(reportUrl, config)
                        }
                    }.onFailure { e ->
                        val message = "Invalid expect-CT report was failed.${e.message}"
                        // The report's failure is only logged, so the mapped failure is what the
                        // caller still receives.
                        Logger.log("HttpClientExt : $message")
                    }
                }
            }
        }
        // Returns ROBM4101Res or throws the mapped failure.
        return result.getOrThrow()
    }

    // Fetches the transaction limit (ROBM4115): builds the request with headers,
    // sends it, retries on timeouts, maps errors to MppError and reports invalid
    // expect-CT failures.
    override suspend fun callRobm4115(): ROBM4115Res {
        // GETs the transaction limit. Unlike the siblings, there is no Result around the whole
        // retry: success returns from inside the loop, and code after the loop runs only on
        // failure.
        val url = joinServiceURL(
            config,
            StringBuilder(),
            "/v1/user/get-trans-limit"
        )
        // Records every failure in turn, so after the loop it holds the failure that ended the
        // attempts.
        var lastException: Throwable? = null
        // i is 0, 1 and 2, three attempts, with "lost" sent only when i > 0.
        for (i in 0..2) {
            val result = runCatching {
                val request = HttpRequestBuilder()
                with(MfgHttpHeaders) { request.addDeviceId(config, true) }
                with(MfgHttpHeaders) { request.setDeviceModel(config) }
                request.putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
                request.putIfNotNull("X-MFGAPP-OS-Version", config.token)
                request.putIfNotNull("X-MFGAPP-App-Name", config.language)
                request.putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
                request.putIfNotNull("X-MFGAPP-Bank-Code", config.region)
                with(MfgHttpHeaders) { request.setAcceptLanguage(config) }
                request.url { takeFrom(url) }
                val connState = if (i > 0) "lost" else null
                request.putIfNotNull("X-MFGAPP-Connection-State", connState)
                // GET with no body.
                request.method = HttpMethod.Get
                val httpStatement = HttpStatement(request, client)
                val response = httpStatement.execute()
                // A rejection here is recorded and tested like a transport failure.
                validateResponse(response, config)
                if (ROBM4115Res::class == OctetByteArray::class) {
                    OctetByteArray(response.readBytes()) as ROBM4115Res
                } else {
                    response.body<ROBM4115Res>()
                }
            }
            // onSuccess is inline, so the return here leaves callRobm4115 itself with the decoded
            // response.
            result.onSuccess { response ->
                return response
            }
            val e = result.exceptionOrNull()
            // Stored before the timeout test, so both a non-timeout break and the third timeout
            // leave their own exception here.
            lastException = e
            // only timeouts are retried
            if (e != null && !isTimeoutError(e)) break
        }

        // mapping error
        val cause = requireNotNull(lastException)
        // Only failures get this far, so requireNotNull always finds lastException set; the
        // mapping then follows the shared order and yields the exception to throw.
        val error: Throwable = when (cause) {
            is MppException,
            is BaseApiException,
            is WebViewApiException -> cause
            is HttpRequestTimeoutException,
            is ConnectTimeoutException,
            is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(cause)
            is SendCountExceedException,
            is SerializationException -> MppError.UnknownError.toFailure(cause)
            else -> when {
                // Consulted only for types not listed above.
                isTimeoutError(cause) -> MppError.NetworkTimeout.toFailure(cause)
                // The sole source of InvalidExpectCT here, which is what the report check below
                // tests for.
                cause is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(cause)
                else -> MppError.NetworkUnreachable.toFailure(cause)
            }
        }

        // expect CT
        if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
            // Nothing is sent without a cached report URL; the lambda names it baseUrl.
            config.getCachedValue()?.let { baseUrl ->
                runCatching {
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(baseUrl, config)
                    }
                }.onFailure { e ->
                    val message = "Invalid expect-CT report was failed.${e.message}"
                    // The report's failure is logged, not thrown, so throw error below still runs.
                    Logger.log("HttpClientExt : $message")
                }
            }
        }

        // Always throws here, since every success has already returned from inside the loop.
        throw error
    }

    /**
     * Posts req to the get-trans-settings-status path and decodes ROBM4103Res, mapping the failure
     * with an explicit runCatching around a throw instead of recoverCatching.
     */
    override suspend fun callRobm4103(req: ROBM4103Req): ROBM4103Res {
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/get-trans-settings-status")
        // Retries only while the failure counts as a timeout; any other failure ends the loop.
        var result: Result<ROBM4103Res> = runCatching {
            var lastResult: Result<ROBM4103Res>? = null
            // Requests are made with remaining 2, 1 and 0; the loop test fails at -1.
            var remaining = 2
            while (-1 < remaining) {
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
                    builder.setBody(req)
                    // Marks every attempt after the first one as a retry after a lost connection.
                    builder.header("X-MFGAPP-Connection-State", if (2 - remaining > 0) "lost" else null)
                    builder.method = HttpMethod.Post
                    // Sends the prepared builder; the attempt's runCatching captures the response
                    // or the exception.
                    val response = HttpStatement(builder, client).execute()
                    // Runs before decoding, so a rejected response is never parsed.
                    validateResponse(response, config)
                    if (ROBM4103Res::class == OctetByteArray::class) {
                        OctetByteArray(response.readBytes()) as ROBM4103Res
                    } else {
                        response.body<ROBM4103Res>()
                    }
                }
                if (attempt.isSuccess) {
                    // Success returns from the whole retry block with the decoded body.
                    return@runCatching attempt.getOrThrow()
                }
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) {
                    // A non-timeout failure ends the retries at once.
                    throw error
                }
                lastResult = attempt
                remaining--
            }
            // Reached only after three timeouts, with the third stored in lastResult.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }

        // Null on success, which leaves result untouched.
        val failure = result.exceptionOrNull()
        if (failure != null) {
            // Replaces result with a failed Result carrying the mapped exception; the when always
            // yields a throwable, so this runCatching never succeeds.
            result = runCatching {
                throw when (failure) {
                    is MppException,
                    is BaseApiException,
                    is WebViewApiException -> failure

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException,
                    is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(failure)

                    is SendCountExceedException,
                    is SerializationException -> MppError.UnknownError.toFailure(failure)

                    else ->
                        if (!isTimeoutError(failure)) {
                            // Reached only when isTimeoutError rejects the failure, so an SSL
                            // failure it accepts would map to NetworkTimeout instead.
                            if (failure is SSLPeerUnverifiedException) {
                                MppError.InvalidExpectCT.toFailure(failure)
                            } else {
                                MppError.NetworkUnreachable.toFailure(failure)
                            }
                        } else {
                            // The timeout case in the else branch, written last because of the
                            // negated test.
                            MppError.NetworkTimeout.toFailure(failure)
                        }
                }
            }
        }

        // Read again after mapping, so the report check sees the mapped exception, not the raw
        // one.
        val mappedFailure = result.exceptionOrNull()
        if (mappedFailure != null) {
            // An Expect-CT violation is reported to the configured endpoint before the failure is rethrown.
            if ((mappedFailure as? MppException)?.error == MppError.InvalidExpectCT) {
                val reportUrl = config.getCachedValue()
                if (reportUrl != null) {
                    runCatching {
                        withContext(CoroutineScopes.io()) {
                            // Awaited on CoroutineScopes.io() before the failure is rethrown.
                            sendExpectCtReport(reportUrl, config)
                        }
                    }.exceptionOrNull()?.let { reportFailure ->
                        val message = "Invalid expect-CT report was failed.${reportFailure.message}"
                        // A report failure is logged at info level and otherwise ignored.
                        Logger.i("HttpClientExt" + " : " + message)
                    }
                }
            }
        }
        // Returns ROBM4103Res or throws the mapped failure.
        return result.getOrThrow()
    }

    /**
     * Uses try/catch in an endless loop instead of Result chaining: a success returns from inside
     * try, a timeout with retries left continues, and anything else is mapped, reported if it is
     * InvalidExpectCT, and thrown.
     */
    override suspend fun callRobm4106(req: ROBM4106Req): ROBM4106Res {
        val requestPath = "/v1/user/add-trans-limit"
        val requestUrl = joinServiceURL(config, StringBuilder(), requestPath)
        // Counts down from 2 in the catch block and also decides whether the connection-state
        // header is sent.
        var maxRetryCount = 2
        while (true) {
            try {
                // client.post fixes the method; the lambda adds headers, the URL, the body and, on
                // retries, the "lost" marker.
                val response: HttpResponse = client.post {
                    with(MfgHttpHeaders) {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                    }
                    url { takeFrom(requestUrl) }
                    setBody(req)
                    // takeIf lets only values below 2 through, so the header is added on the
                    // retries (1, 0) and not on the first request (2).
                    maxRetryCount.takeIf { it < 2 }?.let {
                        header("X-MFGAPP-Connection-State", "lost")
                    }
                }
                // A rejected response throws into the catch below before any decoding.
                validateResponse(response, config)
                // Binary responses are wrapped as raw bytes instead of being deserialized
                return if (ROBM4106Res::class == OctetByteArray::class) {
                    OctetByteArray(response.readBytes()) as ROBM4106Res
                } else {
                    response.body()
                }
            } catch (t: Throwable) {
                // The post-decrement compares the old value: 2 > 0 and 1 > 0 allow retries, 0 > 0
                // does not, so a third timeout reaches the mapping with maxRetryCount at -1.
                // Because of the short-circuit &&, only timeouts are decremented.
                if (isTimeoutError(t) && maxRetryCount-- > 0) {
                    continue
                }
                // App API exceptions keep their identity; any other exception is converted in the
                // shared order.
                val exception = if (t !is MppException
                    && t !is BaseApiException
                    && t !is WebViewApiException
                ) {
                    when (t) {
                        is HttpRequestTimeoutException,
                        is ConnectTimeoutException,
                        is SocketTimeoutException
                            -> MppError.NetworkTimeout.toFailure(t)

                        is SendCountExceedException,
                        is SerializationException
                            -> MppError.UnknownError.toFailure(t)

                        else -> {
                            when {
                                // Reached only for types not listed above; the explicit Ktor
                                // timeouts never depend on it.
                                isTimeoutError(t) -> MppError.NetworkTimeout.toFailure(t)
                                t is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(t)
                                else -> MppError.NetworkUnreachable.toFailure(t)
                            }
                        }
                    }
                } else {
                    t
                }
                // 期待CT無効時処理
                if (exception is MppException && exception.error == MppError.InvalidExpectCT) {
                    // Without a cached report URL nothing is sent and the exception is thrown as
                    // it is.
                    config.getCachedValue()?.let { reportUrl ->
                        // エラーのため、返却値なし
                        runCatching {
                            withContext(CoroutineScopes.io()) {
                                sendExpectCtReport(reportUrl, config)
                            }
                        }.onFailure { e ->
                            val message = "Invalid expect-CT report was failed.${e.message}"
                            // The report's failure is only logged, so throw exception below still
                            // runs.
                            Logger.d("HttpClientExt : $message")
                        }
                    }
                }
                // Leaves the endless loop; this and the return in try are the only ways out.
                throw exception
            }
        }
    }

    // User API implementation. rOBM4114 builds the request, sends it, reads the
    // response, retries while the failure is retryable and maps failures to
    // application errors.

    override suspend fun callRobm4114(request: ROBM4114Req) : ROBM4114Res {
        // The path is joined once; inside the post lambda, url(url) reads this local val.
        val url = joinServiceURL(config, StringBuilder(), "/v1/user/get-phone-no-for-mobile-base")

        val result = runCatching {
            // attempt counts retries left (2, 1, 0), not attempts made; the while test fails at
            // -1.
            var attempt = 2
            var lastResult: Result<ROBM4114Res>? = null
            while(attempt >= 0) {
                val attemptResult = runCatching {
                    // client.post fixes the method and returns the response, which the chain below
                    // validates and decodes.
                    client.post {
                        with(MfgHttpHeaders) { addDeviceId(config, true) }
                        with(MfgHttpHeaders) { setDeviceModel(config) }
                        header("X-MFGAPP-OS-Name", config.deviceId)
                        header("X-MFGAPP-OS-Version", config.token)
                        header("X-MFGAPP-App-Name", config.language)
                        header("X-MFGAPP-App-Version", config.sessionId)
                        header("X-MFGAPP-Bank-Code", config.region)
                        with(MfgHttpHeaders) { setAcceptLanguage(config) }
                        // url(url) calls Ktor's url(String) on the builder with the outer val url,
                        // which sets the same target as the takeFrom form used elsewhere.
                        url(url)

                        setBody(request)

                        // Retries after the first attempt are marked as a lost connection
                        val connectionState = if ((2 - attempt) > 0) {
                            "lost"
                        } else {
                            // null on the first request, when 2 - 2 is 0, so header adds nothing.
                            null
                        }
                        // Sends "lost" on the second and third requests.
                        header("X-MFGAPP-Connection-State", connectionState)
                    }.also {
                        // also runs validateResponse for its side effect and passes the same
                        // response on to decoding, so a rejection throws before any body is read.
                        validateResponse(it, config)
                    }.let { response ->
                        if (ROBM4114Res::class == OctetByteArray::class) {
                            OctetByteArray(response.readBytes()) as ROBM4114Res
                        } else {
                            response.body<ROBM4114Res>()
                        }
                    }
                }
                if (attemptResult.isSuccess) {
                    // Success returns the decoded body and ends the retries.
                    return@runCatching attemptResult.getOrThrow()
                }
                val throwable = attemptResult.exceptionOrNull()
                if (throwable != null && !isTimeoutError(throwable)) {
                    // A non-timeout failure leaves the loop at once and is mapped by the chained
                    // recoverCatching.
                    throw throwable
                }
                lastResult = attemptResult
                // One retry is used per timeout; after the third, attempt is -1 and the loop ends.
                attempt--
            }
            // lastResult always holds the third timeout when this runs.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }.recoverCatching {
            // The shared mapping order: app exception types pass through, the Ktor timeouts map to
            // NetworkTimeout, send-count and serialization failures map to UnknownError, then
            // isTimeoutError, SSL and the fallback.
            throw when (it) {
                is MppException, is BaseApiException, is WebViewApiException -> {
                    it
                }
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    MppError.NetworkTimeout.toFailure(it)
                }
                is SendCountExceedException,
                is SerializationException -> {
                    MppError.UnknownError.toFailure(it)
                }
                else -> {
                    if (isTimeoutError(it)) {
                        MppError.NetworkTimeout.toFailure(it)
                    } else if (it is SSLPeerUnverifiedException) {
                        MppError.InvalidExpectCT.toFailure(it)
                    } else {
                        MppError.NetworkUnreachable.toFailure(it)
                    }
                }
            }
        }

        // Null on success, and the report check below is then false.
        val error = result.exceptionOrNull()
        // NOTE: Expect-CT の検証に失敗した場合は、設定にある送信先へレポートを送信する
        if (error is MppException && error.error == MppError.InvalidExpectCT) {
            // config.getCachedValue() is used as the report address. With no value, no report is sent. A
            // failed report is only logged, and the original error is still thrown below.
            config.getCachedValue()?.let { reportUrl ->
                runCatching {
                    // Awaited on CoroutineScopes.io() before getOrThrow rethrows the mapped
                    // failure.
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(
                            reportUrl,
                            config
                        )
                    }
                }.onFailure { throwable ->
                    Logger.action("HttpClientExt : Invalid expect-CT report was failed.$throwable")
                }
            }
        }
        // Returns ROBM4114Res or throws the mapped failure.
        return result.getOrThrow()
    }
}
