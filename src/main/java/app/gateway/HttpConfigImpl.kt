/*
 * Supplies HTTP client configuration. Most values are copied once from Env at construction. The
 * token, device id, client id and a cached key with an expiry are read from or written to device
 * preferences on each call. Token reads and updates share one mutex, so a read never interleaves
 * with an update. When no device id is stored, requireDeviceID resets the app through the injected
 * initializer and then throws a logged-out error.
 */
package app.gateway

import app.async.AsyncAction
import app.config.AppConfig
import app.prefs.DevicePreferences
import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol
import env.BaseUrl
import env.Env
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

/**
 * HTTPClientConfig
 */
internal class HttpConfigImpl(
    env: Env,
    private val preferences: DevicePreferences,
    private val appInitializer: AsyncAction,
) :
    AppConfig {
    /**
     * Guards only authToken and updateAndGetToken; the other preference reads and writes here take
     * no lock.
     */
    private val tokenMutex = Mutex()

    override val region: String = env.bank.host

    /**
     * URLプロトコル
     */
    override val protocol: URLProtocol = env.flavor.protocol

    /**
     * ポートNO
     */
    override val timeout: Int? = env.flavor.port

    override val language: String = env.appName

    override val sessionId: String = env.appVersion

    override val cookieStore: BaseUrl = env.commonUrl

    override val httpClient: BaseUrl = env.authUrl

    override val token: String = env.osVersion

    override val deviceId: String = env.os

    override val userAgent: String = env.device

    override val apiKey: String = "app"

    /**
     * トークンの取得
     */
    override suspend fun authToken(): String? = tokenMutex.withLock { preferences.authToken }

    /**
     * トークンの更新と取得
     */
    override suspend fun updateAndGetToken(token: suspend () -> String): String = tokenMutex.withLock {
        // The token lambda runs while the lock is held, so a slow provider also holds back
        // concurrent authToken calls until it returns.
        token().also { preferences.authToken = it }
    }

    /**
     * deviceIdの取得（未保存の場合は初期化してログアウトエラー）
     */
    override suspend fun requireDeviceID() = getBaseUrl() ?: run {
        // Initialization finishes before the throw, so a caller that catches LoggedOut finds
        // preferences and stores already cleared.
        appInitializer.execute()
        throw MppError.LoggedOut.toThrowable()
    }

    override fun getBaseUrl(): String? = preferences.deviceId

    override fun putHeader(key: String, value: String) {
        val now = Clock.System.now()
        // The value is taken as a number of seconds, so "600" gives ten minutes; a non-numeric
        // value makes toInt throw before anything is stored.
        val allowPeriod =
            DateTimePeriod(years = 0, months = 0, days = 0, hours = 0, minutes = 0, seconds = value.toInt(), nanoseconds = 0L)
        // With no stored expiration the fallback is 1900-01-01 in Asia/Tokyo, which lies in the
        // past, so the first call stores the key.
        val prevTime = preferences
            .reportUriExpiration
            ?.let {
                Instant.parse(it)
            } ?: LocalDateTime(1900, 1, 1, 0, 0, 0, 0)
                .toInstant(TimeZone.of("Asia/Tokyo"))
        // 現在時刻が保存済みの時刻より後の場合のみ更新
        if (now.compareTo(prevTime) > 0) {
            // The key is replaced only after the previous expiry has passed: a call at 10:00 with
            // "600" sets 10:10, and a call at 10:05 changes nothing.
            preferences.reportUri = key
            preferences.reportUriExpiration =
                now
                    .plus(allowPeriod, TimeZone.of("Asia/Tokyo"))
                    .toString()
        }
    }

    override fun getHost(): String? = preferences.clientId

    override fun getCachedValue(): String? = preferences.reportUri
}
