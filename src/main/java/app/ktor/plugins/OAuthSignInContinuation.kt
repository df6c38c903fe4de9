package app.ktor.plugins

import app.fixeddeposit.AuthApiImpl
import app.fixeddeposit.FixedDepositOperationsApi
import app.config.AppConfig
import app.api.errors.ExpiredAccessTokenUpdatingPublicKeyException
import app.api.errors.ExpiredAuthCodeUpdatingPublicKeyException
import app.net.signing.RequestSigner
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0006Req
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthClientHolder

fun signInHandler(
    config: AppConfig,
    signer: RequestSigner,
): suspend (OAuthClientHolder) -> Unit = { scope ->
    val api = AuthApiImpl(scope.client, config)
    while (true) {
        // Retries with no limit on an expired auth code (443). An expired access token (444) ends
        // sign-in without throwing; the token is updated next.
        try {
            val authCode = getAuthCode(api)
            signer.updateKeyPair { credential, encode ->
                signAndConfirm(api, signer, authCode, credential, encode)
            }
            break
        } catch (e: ExpiredAuthCodeUpdatingPublicKeyException) {
            // Start over with a fresh auth code
        } catch (e: ExpiredAccessTokenUpdatingPublicKeyException) {
            break
        }
    }
}

/**
 * Sends the signature, the encoded body and the credential together in one confirmation request.
 */
suspend fun signAndConfirm(
    api: FixedDepositOperationsApi,
    signer: RequestSigner,
    body: ByteArray,
    credential: String,
    encode: (ByteArray) -> String,
) {
    val xSignature = signer.sign(body)
    val blindSign = encode(body)
    api.updatePublicKey(
        ROBM0006Req(
            xSignature,
            blindSign,
            credential,
        )
    )
}
