/*
 * Wraps an AuthEventRegistry as a function, so invoking it with a TokenChangeListener registers
 * that listener there.
 */
package app.ktor.plugins

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.TokenChangeListener

class OAuthCallbackAdapter(
    private val handler: AuthEventRegistry,
) : (TokenChangeListener) -> Unit {
    override fun invoke(it: TokenChangeListener) {
        handler.register(it)
    }
}
