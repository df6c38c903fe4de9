package app.ktor.plugins

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthResult

/**
 * Returns the same OAuthResult on every call. Nothing is recomputed.
 */
class TokenResultSupplier(
    private val result: OAuthResult<String>,
) : () -> OAuthResult<String> {
    override fun invoke(): OAuthResult<String> {
        return result
    }
}
