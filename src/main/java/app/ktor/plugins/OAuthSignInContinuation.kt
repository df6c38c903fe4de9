package app.ktor.plugins

import app.fixeddeposit.AuthApiImpl
import app.fixeddeposit.FixedDepositOperationsApi
import app.config.AppConfig
import app.errors.RetryableSignInException
import app.errors.SignInAbortedException
import app.net.signing.RequestSigner
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0006Req
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthSignInScope

fun signInHandler(
    config: AppConfig,
    signer: RequestSigner,
): suspend (OAuthSignInScope) -> Unit = { scope ->
    val api = AuthApiImpl(scope.client, config)
    while (true) {
        // Retries with no limit on RetryableSignInException. An abort ends sign-in without
        // throwing.
        try {
            val authCode = getAuthCode(api)
            signer.runWithCredential { credential, encode ->
                signAndConfirm(api, signer, authCode, credential, encode)
            }
            break
        } catch (e: RetryableSignInException) {
            // Start over with a fresh auth code
        } catch (e: SignInAbortedException) {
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
    api.confirmTransfer(
        ROBM0006Req(
            xSignature,
            blindSign,
            credential,
        )
    )
}
