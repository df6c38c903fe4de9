/*
 * Gives subclasses suspend helpers for an authentication API, with every call run on
 * apiDispatcher, which defaults to CoroutineScopes.ioScope. Subclasses supply apiClient and
 * transactionRunner. requestChallenge fetches a challenge for the id, then signs it and sends it
 * with the hashed transaction info. If that send reports an expired key, the key pair is replaced
 * and the new public key is sent with a signature over the exception's token.
 */
package app.repository3

import app.api.errors.ExpiredRGRAPublicKeyException
import app.concurrent.CoroutineScopes
import app.keymanager.KeyStore2
import auth.api.UserApi
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4103Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4104Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4105Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4109Req
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class RgraAuthRepositoryBase(
    private val apiDispatcher: CoroutineDispatcher = CoroutineScopes.ioScope
) {
    protected abstract val apiClient: UserApi
    protected abstract val transactionRunner: KeyStore2

    /**
     * Registers the hash under trxId; the response is discarded.
     */
    protected suspend fun addTransactionInfo(trxId: String, hashedTransactionInfo: String) {
        withContext(apiDispatcher) {
            apiClient.addTransactionInfo(RGRA4109Req(trxId, hashedTransactionInfo))
        }
    }

    /**
     * challengeId is used as the trxId of both challenge requests and as the first field of the
     * key update.
     */
    protected suspend fun requestChallenge(challengeId: String, hashedTransactionInfo: String) {
        val challenge = withContext(apiDispatcher) {
            apiClient.requestChallenge(RGRA4103Req(trxId = challengeId))
        }.data.challenge

        // Only ExpiredRGRAPublicKeyException is caught, and other failures propagate. After a key
        // update the challenge response is not sent again in this call.
        try {
            withContext(apiDispatcher) {
                apiClient.sendChallengeResponse(
                    RGRA4104Req(
                        trxId = challengeId,
                        signedChallenge = transactionRunner.sign(challenge.encodeToByteArray()),
                        hashedTransactionInfo = hashedTransactionInfo
                    )
                )
            }
        } catch (e: ExpiredRGRAPublicKeyException) {
            // The server rejected the current public key: register a new key pair.
            transactionRunner.updateKeyPair { keyId, signer ->
                withContext(apiDispatcher) {
                    // signer is the function handed over by updateKeyPair together with keyId. It
                    // signs the token carried by the exception.
                    apiClient.updatePublicKey(
                        RGRA4105Req(
                            challengeId,
                            keyId,
                            signer(e.token.encodeToByteArray())
                        )
                    )
                }
            }
        }
    }
}
