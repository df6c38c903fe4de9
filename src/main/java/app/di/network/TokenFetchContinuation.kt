package app.di.network

import app.config.AppConfig
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

/** Returns the token held by [AppConfig], or fails with LoggedOut when there is none. */
class TokenFetchContinuation(private val config: AppConfig) {

    /**
     * A null from fetchToken becomes a LoggedOut failure, so callers never receive null.
     */
    suspend operator fun invoke(): String {
        return config.fetchToken()
            ?: throw MppError.LoggedOut.failure()
    }
}
