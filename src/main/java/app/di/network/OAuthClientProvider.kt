package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventBus

/**
 * The scope is never read; each call returns AuthEventBus itself and builds nothing.
 */
val OAuthClientProvider: (sc.S_2) -> Any
    get() = { _: sc.S_2 -> AuthEventBus }
