package app.di.network

import app.config.AppConfig
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

/** Returns the token held by [AppConfig], or fails with LoggedOut when there is none. */
class TokenFetchContinuation(private val config: AppConfig) {

    /**
     * A null from authToken becomes a LoggedOut failure, so callers never receive null.
     */
    suspend operator fun invoke(): String {
        return config.authToken()
            ?: throw MppError.LoggedOut.toFailure()
    }
}
