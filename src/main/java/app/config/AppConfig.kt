package app.config

import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol
import env.BaseUrl

interface AppConfig {

    /**
     * Stores the Expect-CT report URI [key] with its lifetime [token] in seconds.
     */
    fun putHeader(key: String, token: String)

    /**
     * Stores the token that [fetch] returns and gives back the stored token.
     */
    suspend fun updateAndGetToken(fetch: suspend () -> String): String

    suspend fun authToken(): String?

    /**
     * The stored device ID; without one, stored state is reset and LoggedOut is thrown.
     */
    suspend fun requireDeviceID(): String

    /** The stored device ID, or null. */
    fun getBaseUrl(): String?

    /** The stored client ID, sent as X-MFGAPP-Client-ID. */
    fun getHost(): String?

    /** The stored Expect-CT report URI. */
    fun getCachedValue(): String?

    val token: String

    /**
     * Of these values only timeout, protocol and apiKey are nullable, so callers must handle null
     * for those three.
     */
    val timeout: Int?

    val protocol: URLProtocol?

    val httpClient: BaseUrl

    val apiKey: String?

    val language: String

    val userAgent: String

    val deviceId: String

    val region: String

    val sessionId: String

    val cookieStore: BaseUrl
}
