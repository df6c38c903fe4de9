package app.webview.api

import api.addJsonField
import api.headers.MfgHttpHeaders
import api.json
import app.config.AppConfig
import app.headers.addRgraAcceptLanguage
import app.headers.addRgraAppName
import app.headers.addRgraAppVersion
import app.headers.addRgraBankCode
import app.headers.addRgraDeviceId
import app.headers.addRgraDeviceModel
import app.headers.addRgraOsName
import app.headers.addRgraOsVersion
import app.headers.addRgraSessionId
import logging.Logger
import app.webview.api2.WebViewApiEntity
import app.network.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import jp.co.qualatro.rgra.feature.jalmera.NullableSerializers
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
        // The path is appended with no separator, so it must carry its own leading slash if
        // baseUrl lacks a trailing one.
        val requestUrl = "${config.httpClient.baseUrl}$path"
        return mobileHttpClient.post {
            MfgHttpHeaders.addDeviceId(this, config, isForWeb = true)
            MfgHttpHeaders.setDeviceModel(this, config)

            header("X-MFGAPP-OS-Name", config.deviceId)
            header("X-MFGAPP-OS-Version", config.token)
            header("X-MFGAPP-App-Name", config.language)
            header("X-MFGAPP-App-Version", config.sessionId)
            header("X-MFGAPP-Bank-Code", config.region)
            MfgHttpHeaders.setAcceptLanguage(this, config)
            url { setPath(this, requestUrl) }
            // body must be valid JSON text: it is parsed here, so malformed input throws before
            // any request is sent.
            setBody(json.decodeFromString<JsonElement>(body))
        }
            .apply { NullableSerializers.handleResponse(this, config) }
            // Adds the HTTP status code to the returned JSON
            .let { it.bodyAsText().addJsonField("status_cd", it.status.value.toString()) }
            .also { Logger.depositLogger.log("AppWebViewApiImpl : $it") }
            .let { WebViewApiEntity(it) }
    }

    override suspend fun nativeRGRAAPI(path: String, body: String): WebViewApiEntity {
        // Same joining rule as the BFF call: no separator is inserted between baseUrl and path.
        val requestUrl = "${config.httpClient.baseUrl}$path"
        return rgraHttpClient.post {
            addRgraOsName(this, config)
            addRgraOsVersion(this, config)
            addRgraAppName(this, config)
            addRgraAppVersion(this, config)
            addRgraBankCode(this, config)
            addRgraDeviceId(this, config)
            addRgraDeviceModel(this, config)
            addRgraSessionId(this, config)
            addRgraAcceptLanguage(this, config)
            url { setPath(this, requestUrl) }
            // Here body is sent as the raw string, unparsed, unlike the BFF call.
            setBody(body)
        }
            .apply { NullableSerializers.handleResponse(this, config) }
            // Adds the HTTP status code to the returned JSON
            .let { it.bodyAsText().addJsonField("status_cd", it.status.value.toString()) }
            .also { Logger.depositLogger.log("AppWebViewApiImpl : $it") }
            .let { WebViewApiEntity(it) }
    }
}
