/*
 * Sends three push-notification calls (update token, read settings, update settings) as POST
 * requests to service paths that joinServiceURL builds from the AppConfig. Each method runs the
 * same pipeline. First come up to three attempts, where only errors accepted by isTimeoutError
 * lead to another try. Then the final error is mapped into an MppError kind. If that kind is
 * InvalidExpectCT, a best-effort report is sent on an IO context before rethrowing. The class
 * holds no mutable state of its own, so the methods can be called in any order.
 */
package app.fixeddeposit

import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import api.headers.MfgHttpHeaders
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5002Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5003Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import javax.net.ssl.SSLPeerUnverifiedException
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray

/**
 * Implements DepositOperationApi over an injected HttpClient; config supplies the service URL, the
 * header values and the cached expect-CT report URI.
 */
class PushApiImpl(
    private val client: HttpClient,
    private val config: AppConfig,
) : DepositOperationApi {

    /**
     * Posts req to /v1/push/upd-token and returns normally on success; otherwise it throws the
     * mapped exception after the optional expect-CT report.
     */
    override suspend fun updatePushToken(req: ROBM5001Req) {
        val requestUrl = joinServiceURL(config, StringBuilder(), "/v1/push/upd-token")
        var lastResult: Result<Unit>? = null
        // retry counts down 2, 1, 0 and the loop runs while it is above -1, so at most three
        // requests go out.
        var retry = 2
        // Up to two retries while the failure is retryable
        var result: Result<Unit> = runCatching {
            while (-1 < retry) {
                val attempt = runCatching {
                    // On the first attempt retry is 2, so 2 - 2 = 0 and the Connection-State value
                    // is null, which Ktor's header() does not add. On the second and third
                    // attempts retry is 1 or 0, so "lost" is sent.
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
                        url { takeFrom(requestUrl) }
                        setBody(req)
                        // Marks retried requests
                        header("X-MFGAPP-Connection-State", if (2 - retry > 0) "lost" else null)
                    }
                    // validateResponse runs before decoding, so any exception it throws becomes
                    // this attempt's failure and faces the same retry test as a transport error.
                    validateResponse(response, config)
                    response.body<Unit>()
                }
                // A success returns from the outer runCatching at once, so no further requests are
                // made.
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Only errors that isTimeoutError accepts are retried; any other error leaves the
                // loop immediately and skips the remaining attempts.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retry--
            }
            // Reached only after every attempt failed with a retryable error; each such pass sets
            // lastResult, so requireNotNull holds and the last error is rethrown.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Throwing inside runCatching turns result into a failure holding the mapped
            // exception; the original error is passed to toException.
            result = runCatching {
                // Branches are checked top to bottom and the first match wins. App exceptions pass
                // through unchanged, and Ktor timeouts become NetworkTimeout.
                // SendCountExceedException and SerializationException become UnknownError, and
                // other errors accepted by isTimeoutError become NetworkTimeout.
                // SSLPeerUnverifiedException becomes InvalidExpectCT, and anything else becomes
                // NetworkUnreachable.
                throw when {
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
        }
        // Reports an invalid expect-CT failure when a report URI is configured
        val failure = result.exceptionOrNull()
        // The as? cast means a report is considered only for an MppException carrying
        // InvalidExpectCT; passed-through BaseApiException or WebViewApiException never trigger
        // one.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            // A null cached URI skips reporting entirely.
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    // The report runs in the context from CoroutineScopes.io(); its own failure is
                    // only logged, so it never replaces the error about to be thrown.
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUri, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Rethrows the mapped error, or returns Unit when an attempt succeeded.
        result.getOrThrow()
    }

    /**
     * Reads the push settings with the same retry, mapping and reporting steps as updatePushToken,
     * but the request has no body and the response is decoded as ROBM5002Res.
     */
    override suspend fun getPushSettings(): ROBM5002Res {
        val requestUrl = joinServiceURL(config, StringBuilder(), "/v1/push/get-settings")
        var lastResult: Result<ROBM5002Res>? = null
        // Same countdown: retry values 2, 1 and 0 give three attempts at most.
        var retry = 2
        // Up to two retries while the failure is retryable
        var result: Result<ROBM5002Res> = runCatching {
            while (-1 < retry) {
                val attempt = runCatching {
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
                        url { takeFrom(requestUrl) }
                        // Marks retried requests
                        header("X-MFGAPP-Connection-State", if (2 - retry > 0) "lost" else null)
                    }
                    validateResponse(response, config)
                    // If decoding fails with SerializationException and isTimeoutError does not
                    // accept it, the loop ends here and the error later maps to UnknownError.
                    response.body<ROBM5002Res>()
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // Non-timeout failures, including those from validateResponse, stop retrying at
                // once.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retry--
            }
            // Every pass that reaches this point stored a failed attempt, so the last retryable
            // error is rethrown.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            result = runCatching {
                throw when {
                    // App exceptions keep their type; the later branches wrap library and
                    // transport errors in MppError kinds.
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
        }
        // Reports an invalid expect-CT failure when a report URI is configured
        val failure = result.exceptionOrNull()
        // Only the InvalidExpectCT kind produced by the SSLPeerUnverifiedException branch leads
        // here.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUri, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Returns the decoded settings, or throws the mapped error.
        return result.getOrThrow()
    }

    /**
     * Posts req to /v1/push/upd-settings; the handling matches updatePushToken step for step,
     * returning Unit on success.
     */
    override suspend fun updatePushSettings(req: ROBM5003Req) {
        val requestUrl = joinServiceURL(config, StringBuilder(), "/v1/push/upd-settings")
        var lastResult: Result<Unit>? = null
        var retry = 2
        // Up to two retries while the failure is retryable
        var result: Result<Unit> = runCatching {
            while (-1 < retry) {
                val attempt = runCatching {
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
                        url { takeFrom(requestUrl) }
                        setBody(req)
                        // Marks retried requests
                        header("X-MFGAPP-Connection-State", if (2 - retry > 0) "lost" else null)
                    }
                    validateResponse(response, config)
                    response.body<Unit>()
                }
                if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // A non-retryable error exits the loop without using the remaining attempts.
                if (error != null && !isTimeoutError(error)) throw error
                lastResult = attempt
                retry--
            }
            // After three retryable failures the last one propagates into the mapping step.
            throw requireNotNull(lastResult?.exceptionOrNull())
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            result = runCatching {
                throw when {
                    // The first matching branch decides the thrown type, so branch order matters
                    // when an error fits more than one test.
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
        }
        // Reports an invalid expect-CT failure when a report URI is configured
        val failure = result.exceptionOrNull()
        // A report is attempted only for the InvalidExpectCT kind; other failures are rethrown
        // directly.
        if ((failure as? MppException)?.error == MppError.InvalidExpectCT) {
            val reportUri = config.getCachedValue()
            if (reportUri != null) {
                runCatching {
                    withContext(CoroutineScopes.io()) { sendExpectCtReport(reportUri, config) }
                }.onFailure {
                    val message = "Invalid expect-CT report was failed.$it"
                    Logger.log("HttpClientExt : $message")
                }
            }
        }
        // Surfaces the mapped failure to the caller after any report attempt has finished.
        result.getOrThrow()
    }
}
