/*
 * Changes the user's phone number in three steps. First, a password call returns a trxId, a salt
 * and a needsAuth flag. Next, a salted phone hash goes either to a challenge or to transaction
 * info on the base class. Last, the phone change is submitted under that trxId. The two overridden
 * properties hand the key store and API client to RgraAuthRepositoryBase for those base-class
 * calls.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositApi
import app.fixeddeposit.Robm4500Api
import app.keymanager.KeyStore2
import auth.api.UserApi
import app.data.source.DataSource
import feature.account.mapper.buildPhoneHash
import feature.account.mapper.toPhoneRequest
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Req
import kotlinx.coroutines.withContext
import phone.UpdatePhoneNumberRequest

class PhoneNumberRepositoryImpl(
    private val commonUserApi: DepositApi,
    private val miscApi: Robm4500Api,
    userApi: UserApi,
    rgraAuthKeyPairDao: KeyStore2,
) : RgraAuthRepositoryBase(), DataSource {
    override val transactionRunner: KeyStore2 = rgraAuthKeyPairDao
    override val apiClient: UserApi = userApi

    override suspend fun execute(request: UpdatePhoneNumberRequest) {
        val password =
           request.password
        // This call must finish first, because both its salt and its trxId feed the later steps.
        val authData = withContext(CoroutineScopes.ioScope) {

            val authRequest = ROBM4116Req(
                password = password
            )

            commonUserApi.callRobm4116(authRequest).data
        }

        val trxId = authData.trxId
        // needsAuth selects the base-class path, and both paths receive the same trxId and the
        // same salted hash.
        if (authData.needsAuth) {
            super.requestChallenge(
                trxId,
                 request.buildPhoneHash(authData.salt)
            )
        } else {
            super.addTransactionInfo(
                trxId,
                request.buildPhoneHash(authData.salt)
            )
        }

        // This submission runs only after the base-class step returns, so if that step throws, the
        // phone change is never sent.
        withContext(CoroutineScopes.ioScope) {
            val phoneRequest = request.toPhoneRequest(trxId)
            miscApi.submit4503(phoneRequest)
        }
    }

    override suspend fun refresh() {
        withContext(CoroutineScopes.ioScope) {
            // The call takes no arguments and returns nothing, so refresh only triggers
            // process4505 on the IO context.
            miscApi.process4505()
        }
    }
}
