package app.webview.api

import api.addJsonField
import api.headers.MfgHttpHeaders
import api.json
import app.config.AppConfig
import logging.Logger
import app.webview.api2.WebViewApiEntity
import app.network.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.network.joinServiceURL
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

/**
 * Two clients are kept apart: BFF calls always use mobileHttpClient, RGRA calls use
 * rgraHttpClient.
 */
class WebViewApiImpl(
    private val mobileHttpClient: HttpClient,
    private val rgraHttpClient: HttpClient,
    private val config: AppConfig
) : WebViewApi {

    override suspend fun nativeCallBFFAPI(path: String, body: String): WebViewApiEntity {
        // The path is appended to the mobile API's base URL with no separator, so it carries its
        // own leading slash.
        val requestUrl = joinServiceURL(config, StringBuilder(), path)
        return mobileHttpClient.post {
            with(MfgHttpHeaders) {
                addDeviceId(config, true)
                setDeviceModel(config)
            }

            header("X-MFGAPP-OS-Name", config.deviceId)
            header("X-MFGAPP-OS-Version", config.token)
            header("X-MFGAPP-App-Name", config.language)
            header("X-MFGAPP-App-Version", config.sessionId)
            header("X-MFGAPP-Bank-Code", config.region)
            with(MfgHttpHeaders) { setAcceptLanguage(config) }
            url { takeFrom(requestUrl) }
            // body must be valid JSON text: it is parsed here, so malformed input throws before
            // any request is sent.
            setBody(json.decodeFromString<JsonElement>(body))
        }
            .apply { validateResponse(this, config) }
            // Adds the HTTP status code to the returned JSON
            .let { it.bodyAsText().addJsonField("status_cd", it.status.value.toString()) }
            .also { Logger.depositLogger.log("AppWebViewApiImpl : $it") }
            .let { WebViewApiEntity(it) }
    }

    override suspend fun nativeRGRAAPI(path: String, body: String): WebViewApiEntity {
        // Same joining rule as the BFF call, on the auth server's path prefix (its host comes from
        // the RGRA client's default request).
        val requestUrl = "/${config.httpClient.exPath}$path"
        return rgraHttpClient.post {
            with(MfgHttpHeaders) { addRgraHeaders(config) }
            url { setPath(requestUrl) }
            // Here body is sent as the raw string, unparsed, unlike the BFF call.
            setBody(body)
        }
            .apply { validateResponse(this, config) }
            // Adds the HTTP status code to the returned JSON
            .let { it.bodyAsText().addJsonField("status_cd", it.status.value.toString()) }
            .also { Logger.depositLogger.log("AppWebViewApiImpl : $it") }
            .let { WebViewApiEntity(it) }
    }
}
