package app.ktor.plugins

import app.fixeddeposit.AuthApiImpl
import app.config.AppConfig
import app.api.errors.ExpiredAuthCodeUpdatingTokenException
import app.api.errors.OutdatedPublicKeyException
import app.net.signing.RequestSigner
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.ClientConfigHolder
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthHandling

fun refreshTokenHandler(
    config: AppConfig,
    signer: RequestSigner,
): suspend (ClientConfigHolder) -> String = { holder ->
    val authApi = AuthApiImpl(holder.client, config)
    var newToken: String? = null
    config.updateAndGetToken {
        // Retries with no limit on an expired auth code (442), taking a fresh auth code each pass. A
        // token that comes with an outdated-key answer (230) is passed on as NeedUpdatePublicKey.
        while (true) {
            try {
                val authCode = getAuthCode(authApi)
                val signature = signer.sign(authCode)
                newToken = getNewToken(authApi, signature)
                break
            } catch (e: OutdatedPublicKeyException) {
                throw OAuthHandling.NeedUpdatePublicKey(e.token)
            } catch (e: ExpiredAuthCodeUpdatingTokenException) {
                // Start over with a fresh auth code
            }
        }
        // This is only reached through the break, so newToken is set here.
        requireNotNull(newToken)
    }
}
