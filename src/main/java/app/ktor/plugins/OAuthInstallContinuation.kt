package app.ktor.plugins

import app.fixeddeposit.AuthApiImpl
import app.config.AppConfig
import app.errors.NewTokenIssuedException
import app.errors.RetryableAuthException
import app.net.signing.RequestSigner
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthClientHolder
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthHandling

fun refreshTokenHandler(
    config: AppConfig,
    signer: RequestSigner,
): suspend (OAuthClientHolder) -> String = { holder ->
    val authApi = AuthApiImpl(holder.client, config)
    var newToken: String? = null
    config.runLocked {
        // Retries with no limit on RetryableAuthException, taking a fresh auth code each pass. A
        // token issued elsewhere is passed on as RenewedTokenException.
        while (true) {
            try {
                val authCode = getAuthCode(authApi)
                val signature = signer.sign(authCode)
                newToken = getNewToken(authApi, signature)
                break
            } catch (e: NewTokenIssuedException) {
                throw OAuthHandling.RenewedTokenException(e.newToken)
            } catch (e: RetryableAuthException) {
                // Start over with a fresh auth code
            }
        }
        // This is only reached through the break, so newToken is set here.
        requireNotNull(newToken)
    }
}
