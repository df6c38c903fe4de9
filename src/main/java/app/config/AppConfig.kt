package app.config

import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol
import env.BaseUrl

interface AppConfig {

    fun putHeader(key: String, token: String)

    suspend fun withSession(fetch: suspend () -> String): String

    suspend fun fetchToken(): String

    suspend fun fetchAuthCode(): String

    val token: String

    /**
     * Of these values only timeout, protocol and apiKey are nullable, so callers must handle null
     * for those three.
     */
    val timeout: Int?

    val host: String

    val protocol: URLProtocol?

    val httpClient: BaseUrl

    val apiKey: String?

    val language: String

    val userAgent: String

    val deviceId: String

    val baseUrl: String

    val region: String

    val sessionId: String

    val version: String

    val cookieStore: BaseUrl
}
