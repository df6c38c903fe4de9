/*
 * Creates an AuthTokenHolder<String?> whose token source is TokenFetchContinuation over
 * ApiDependencies.httpConfig, so an absent token surfaces as a LoggedOut failure instead of null.
 */
package app.di.network

import api.ApiDependencies
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val OAuthClientBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            val appConfig = scope.instance<ApiDependencies>().httpConfig
            AuthTokenHolder<String?>(TokenFetchContinuation(appConfig)::invoke)
        }
