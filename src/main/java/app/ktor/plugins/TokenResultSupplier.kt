package app.ktor.plugins

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder

/**
 * Returns the same AuthTokenHolder on every call. Nothing is recomputed.
 */
class TokenResultSupplier(
    private val result: AuthTokenHolder<String?>,
) : () -> AuthTokenHolder<String?> {
    override fun invoke(): AuthTokenHolder<String?> {
        return result
    }
}
