package app.di.network

import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberDetailFragment
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder

/**
 * Passes a bound invoke reference, so no token is fetched until AuthTokenHolder calls it.
 */
val OAuthClientBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            val appConfig = UpdatePhoneNumberDetailFragment.holder(scope).appConfig()
            AuthTokenHolder(TokenFetchContinuation(appConfig)::invoke)
        }
