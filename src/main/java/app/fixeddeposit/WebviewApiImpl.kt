/*
 * Sends POST requests for webview version data and webview content, making up to three attempts
 * per call while failures count as timeouts, and turns any final failure into the app's error
 * types. Both public methods follow the same flow: build a fresh request with device and config
 * headers, execute it through the shared HttpClient, validate the response, then decode the body
 * or wrap the raw bytes. Every failure that leaves the retry loop passes through
 * rethrowForXCTReportMpp. That method maps the failure with outgoingFuture and, for an
 * InvalidExpectCT result, first posts an Expect-CT report.
 */
package app.fixeddeposit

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

import javax.net.ssl.SSLPeerUnverifiedException

import app.config.AppConfig
import logging.Logger
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.api.errors.WebViewApiException
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5401Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5401Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5402Req
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath

import kotlinx.coroutines.withContext

import kotlinx.serialization.SerializationException
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import api.headers.MfgHttpHeaders

/** Calls the webview version and content endpoints. */
class WebviewApiImpl(
    private val httpClient: HttpClient,
    private val config: AppConfig,
) : WithdrawalApi {

    override suspend fun getVersions(req: ROBM5401Req): ROBM5401Res {
        // The path is built once and reused by every attempt.
        val path = joinServiceURL(config, StringBuilder(), "/v1/webview/get-versions")
        return try {
            var lastFailure: Result<ROBM5401Res>? = null
            // remaining counts down 2, 1, 0, so the loop makes at most three attempts. Three
            // timeouts leave it at -1, and the third error is thrown. On the first attempt the
            // Connection-State value is null, which Ktor's header() skips, so only the second and
            // third attempts carry "lost".
            var remaining = 2
            // Retries only while the failure is a timeout
            while (remaining > -1) {
                val attempt = runCatching {
                    // A new builder for each attempt keeps headers from an earlier attempt from
                    // piling up.
                    val builder = HttpRequestBuilder()
                    with(MfgHttpHeaders) { builder.addDeviceId(config, true) }
                    with(MfgHttpHeaders) { builder.setDeviceModel(config) }
                    builder.header("X-MFGAPP-OS-Name", config.deviceId)
                    builder.header("X-MFGAPP-OS-Version", config.token)
                    builder.header("X-MFGAPP-App-Name", config.language)
                    builder.header("X-MFGAPP-App-Version", config.sessionId)
                    builder.header("X-MFGAPP-Bank-Code", config.region)
                    with(MfgHttpHeaders) { builder.setAcceptLanguage(config) }
                    builder.url { setPath(path) }
                    builder.setBody(req)
                    // Retried requests are marked as sent after a lost connection
                    builder.header("X-MFGAPP-Connection-State", if (remaining < 2) "lost" else null)
                    builder.method = HttpMethod.Post
                    val resp = HttpStatement(builder, httpClient).execute()
                    // Any exception from validateResponse is caught by runCatching and goes
                    // through the same timeout test as a network error.
                    validateResponse(resp, config)
                    // The raw-bytes branch applies only when the response type is OctetByteArray
                    // itself; otherwise the client deserializes the body into ROBM5401Res.
                    if (ROBM5401Res::class == OctetByteArray::class) {
                        OctetByteArray(resp.readBytes()) as ROBM5401Res
                    } else {
                        resp.body<ROBM5401Res>()
                    }
                }
                // A success returns straight out of the try, so no error mapping runs.
                if (attempt.isSuccess) return attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                // A failure that is not a timeout stops retrying at once; this throw lands in the
                // catch below and is mapped there.
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = attempt
                remaining--
            }
            // The loop body runs at least once, so lastFailure holds the last attempt's timeout
            // error here.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        } catch (e: Throwable) {
            // Every failure, including the last timeout, is mapped and rethrown; this call never
            // returns.
            rethrowForXCTReportMpp(e)
        }
    }

    /**
     * Uses the same request, retry and mapping flow as getVersions, against the content endpoint.
     */
    override suspend fun getContent(req: ROBM5402Req): OctetByteArray {
        val path = joinServiceURL(config, StringBuilder(), "/v1/webview/get-content")
        return try {
            var lastFailure: Result<OctetByteArray>? = null
            var remaining = 2
            // Retries only while the failure is a timeout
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
                    builder.url { setPath(path) }
                    builder.setBody(req)
                    // Retried requests are marked as sent after a lost connection
                    builder.header("X-MFGAPP-Connection-State", if (remaining < 2) "lost" else null)
                    builder.method = HttpMethod.Post
                    val resp = HttpStatement(builder, httpClient).execute()
                    validateResponse(resp, config)
                    // Both sides of this condition are the same class, so the response is always
                    // returned as raw bytes and never deserialized.
                    if (OctetByteArray::class == OctetByteArray::class) {
                        OctetByteArray(resp.readBytes()) as OctetByteArray
                    } else {
                        resp.body<OctetByteArray>()
                    }
                }
                if (attempt.isSuccess) return attempt.getOrThrow()
                val error = attempt.exceptionOrNull()
                if (error != null && !isTimeoutError(error)) throw error
                lastFailure = attempt
                remaining--
            }
            // With three timeouts in a row, the third one is rethrown and then mapped by the catch
            // below.
            throw requireNotNull(lastFailure?.exceptionOrNull())
        } catch (e: Throwable) {
            rethrowForXCTReportMpp(e)
        }
    }

    /**
     * Maps the failure first, so the Expect-CT check below looks at the mapped error, not the raw
     * one.
     */
    private suspend fun rethrowForXCTReportMpp(e: Throwable): Nothing {
        // An invalid Expect-CT result is reported before the mapped error is rethrown
        val mppException = outgoingFuture(e)
        if (mppException is MppException &&
            mppException.error == MppError.InvalidExpectCT
        ) {
            // The report is posted only when config.getCachedValue() is non-null. Otherwise the mapped
            // error is rethrown without a report.
            val url = config.getCachedValue()
            if (url != null) {
                try {
                    // The report is sent inside the io() context from CoroutineScopes.
                    withContext(CoroutineScopes.io()) {
                        sendExpectCtReport(url, config)
                    }
                } catch (t: Throwable) {
                    val msg = "Invalid expect-CT report was failed.${t.message}"
                    Logger.instance.log("HttpClientExt : $msg")
                }
            }
        }
        // The mapped error is thrown whether the report was sent, skipped or failed.
        throw mppException
    }

    /**
     * Maps a request failure to the error that is rethrown to the caller.
     */
    private fun outgoingFuture(e: Throwable): Throwable {
        // Errors that already have the app's own exception types pass through unchanged, so a
        // second mapping does not wrap them again.
        if (e is MppException || e is BaseApiException || e is WebViewApiException) return e
        return when {
            // Ktor's request, connect and socket timeouts map straight to NetworkTimeout.
            e is HttpRequestTimeoutException ||
                e is ConnectTimeoutException ||
                e is SocketTimeoutException -> MppError.NetworkTimeout.toFailure(e)
            // This check comes before isTimeoutError(), so a send-count or serialization failure maps
            // to UnknownError even if isTimeoutError() would also accept it.
            e is SendCountExceedException || e is SerializationException ->
                MppError.UnknownError.toFailure(e)
            // Any other error that isTimeoutError accepts also maps to NetworkTimeout, using the
            // same test that drives the retry loop.
            isTimeoutError(e) -> MppError.NetworkTimeout.toFailure(e)
            // A failed TLS peer verification maps to InvalidExpectCT, the result for which
            // rethrowForXCTReportMpp tries to send a report. Any error not matched by an earlier
            // case becomes NetworkUnreachable.
            e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toFailure(e)
            else -> MppError.NetworkUnreachable.toFailure(e)
        }
    }
}
