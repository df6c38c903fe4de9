package api.headers

import android.os.LocaleList
import app.config.AppConfig
import app.network.putIfNotNull
import io.ktor.client.request.HttpRequestBuilder

object MfgHttpHeaders {

    /**
     * Ignores config and sends the device's default locale list as comma-separated BCP 47 tags,
     * e.g. "ja-JP,en-US".
     */
    fun HttpRequestBuilder.setAcceptLanguage(config: AppConfig) {
        putIfNotNull(
            "Accept-Language",
            LocaleList.getDefault().toLanguageTags()
        )
    }

    fun HttpRequestBuilder.setAppName(config: AppConfig) {
        putIfNotNull("X-MFGAPP-App-Name", config.language)
    }

    fun HttpRequestBuilder.setAppVersion(config: AppConfig) {
        putIfNotNull("X-MFGAPP-App-Version", config.sessionId)
    }

    fun HttpRequestBuilder.setBankCode(config: AppConfig) {
        putIfNotNull("X-MFGAPP-Bank-Code", config.region)
    }

    fun HttpRequestBuilder.setClientId(config: AppConfig) {
        // Unlike the other headers, a null config.getHost() is not skipped: requireNotNull throws
        // IllegalArgumentException while the request is built.
        putIfNotNull("X-MFGAPP-Client-ID", requireNotNull(config.getHost()))
    }

    fun HttpRequestBuilder.setDeviceModel(config: AppConfig) {
        putIfNotNull("X-MFGAPP-Device-Model", config.userAgent)
    }

    fun HttpRequestBuilder.setOsName(config: AppConfig) {
        putIfNotNull("X-MFGAPP-OS-Name", config.deviceId)
    }

    fun HttpRequestBuilder.setOsVersion(config: AppConfig) {
        putIfNotNull("X-MFGAPP-OS-Version", config.token)
    }

    suspend fun HttpRequestBuilder.addDeviceId(config: AppConfig, skipInChina: Boolean) {

        // When skipInChina is false, config.getBaseUrl() is used and nothing suspends; otherwise
        // requireDeviceID is awaited.
        val value = if (!skipInChina) {
            config.getBaseUrl()
        } else {
            config.requireDeviceID()
        }

        putIfNotNull("X-MFGAPP-Device-ID", value)
    }

    /**
     * The headers of the RGRA auth server's calls: the common ones, with the stored device ID
     * required, and the client ID.
     */
    suspend fun HttpRequestBuilder.addRgraHeaders(config: AppConfig) {
        setOsName(config)
        setOsVersion(config)
        setAppName(config)
        setAppVersion(config)
        setBankCode(config)
        addDeviceId(config, true)
        setDeviceModel(config)
        setClientId(config)
        setAcceptLanguage(config)
    }
}
