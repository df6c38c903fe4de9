/*
 * Binding lambda that ignores its scope and always returns the AuthEventBus object.
 */
package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventBus
import org.kodein.di.bindings.NoArgBindingDI

val OAuthClientProvider: (NoArgBindingDI<*>) -> Any
    get() = { _: NoArgBindingDI<*> -> AuthEventBus }
