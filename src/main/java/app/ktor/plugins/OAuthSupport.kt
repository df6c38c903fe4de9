/*
 * Gathers OAuth helpers: two calls on FixedDepositOperationsApi that fetch an auth code and update
 * a token, plus installOAuth. installOAuth wires OAuthHandling with a token holder, an
 * excluded-path predicate, refresh and sign-in handlers built from the same config and signer, and
 * a cleaner adapter over AuthEventRegistry.
 */
package app.ktor.plugins

import app.config.AppConfig
import app.fixeddeposit.FixedDepositOperationsApi
import app.net.signing.RequestSigner
import io.ktor.client.HttpClientConfig
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0004Req
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthHandling

object OAuthSupport {

    /**
     * Returns the auth code as its UTF-8 bytes.
     */
    suspend fun requestStatus(client: FixedDepositOperationsApi) =
        client.getAuthCode().data.authCode.encodeToByteArray()

    /**
     * Sends action wrapped in ROBM0004Req and returns the token from the response data.
     */
    suspend fun sendRequest(client: FixedDepositOperationsApi, action: String) =
        client.updateToken(ROBM0004Req(action)).data.token

    fun installOAuth(
        http: HttpClientConfig<*>,
        config: AppConfig,
        oAuthKeyPairGateway: RequestSigner,
        tokenCleaners: AuthEventRegistry,
        tokenHolder: AuthTokenHolder<String?>,
    ) {
        http.install(OAuthHandling) {
            // Refresh and sign-in below share one AppConfig and one RequestSigner instance.
            createTokenHolder = TokenResultSupplier(tokenHolder)
            sendWithoutRequest = ExcludedPathPredicate
            updateToken = refreshTokenHandler(
                config = config,
                signer = oAuthKeyPairGateway
            )
            updateKeyPair = signInHandler(
                config = config,
                signer = oAuthKeyPairGateway
            )
            tokenCleaner = OAuthCallbackAdapter(tokenCleaners)
        }
    }
}
