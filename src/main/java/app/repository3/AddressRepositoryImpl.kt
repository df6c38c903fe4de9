/*
 * Backs the address-change flow against remote APIs: list looks up candidate addresses for a post
 * code, save runs a two-step update, and clear calls process4501. Every remote call runs inside
 * withContext on CoroutineScopes.ioScope. save opens a transaction with callRobm4116, registers it
 * through the base class using the returned trxId and salt, then sends the chosen and new address
 * with submit4502 under that same trxId.
 */
package app.repository3

import app.address.Address
import app.address.PostCode
import app.address.UpdAddressReq
import app.concurrent.CoroutineScopes
import app.keymanager.KeyStore2
import app.fixeddeposit.DepositApi
import app.fixeddeposit.Robm4500Api
import auth.api.UserApi
import data.source.PushDataSource
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4121Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4502Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4502ReqSelectedAddressInfo
import kotlinx.coroutines.withContext

class AddressRepositoryImpl(
    private val commonUserApi: DepositApi,
    private val miscApi: Robm4500Api,
    private val userApi: UserApi,
    rgraAuthKeyPairDao: KeyStore2,
) : RgraAuthRepositoryBase(), PushDataSource {

    /**
     * Gives the base class the injected userApi; transactionRunner below likewise exposes the key
     * store passed to the constructor.
     */
    override val apiClient: UserApi
        get() = userApi

    override val transactionRunner: KeyStore2 = rgraAuthKeyPairDao

    /**
     * The result of process4501 is discarded, so only a thrown error reaches the caller.
     */
    override suspend fun clear() {
        withContext(CoroutineScopes.ioScope) {
            miscApi.process4501()
        }
    }

    override suspend fun save(updAddressReq: UpdAddressReq) {
        // Opens the transaction with the password; the response data carries the trxId, the salt
        // and the needsAuth flag used below.
        val callRobm4116Res = withContext(CoroutineScopes.ioScope) {
            commonUserApi.callRobm4116(
                ROBM4116Req(
                    password = updAddressReq.password,
                ),
            )
        }.data

        val transactionId = callRobm4116Res.trxId
        // The formatted info depends on the server salt, so it can only be built after
        // callRobm4116 returns.
        val transactionInfo = updAddressReq.format(callRobm4116Res.salt)

        // Only one of the two base-class calls runs; if it throws, submit4502 is never sent.
        if (callRobm4116Res.needsAuth) {
            requestChallenge(transactionId, transactionInfo)
        } else {
            addTransactionInfo(transactionId, transactionInfo)
        }

        withContext(CoroutineScopes.ioScope) {
            // Selected-address fields are copied one to one, except addressText, which goes to
            // address; the new address parts are sent as their unwrapped values.
            miscApi.submit4502(
                ROBM4502Req(
                    trxId = transactionId,
                    selectedAddress = ROBM4502ReqSelectedAddressInfo(
                        postCode = updAddressReq.selectedAddress.postCode,
                        addressCode = updAddressReq.selectedAddress.addressCode,
                        addressForDisplay = updAddressReq.selectedAddress.addressForDisplay,
                        addressKanaForDisplay = updAddressReq.selectedAddress.addressKanaForDisplay,
                        address = updAddressReq.selectedAddress.addressText,
                        addressKana = updAddressReq.selectedAddress.addressKana,
                        isDuplicated = updAddressReq.selectedAddress.isDuplicated,
                        additionalAddress = updAddressReq.selectedAddress.additionalAddress,
                        additionalAddressKana = updAddressReq.selectedAddress.additionalAddressKana,
                    ),
                    newAddress1 = updAddressReq.newAddress.address1.value,
                    newAddress2 = updAddressReq.newAddress.address2.value,
                    newAddress3 = updAddressReq.newAddress.address3.value,
                    newNonCode = updAddressReq.newAddress.nonCode.value,
                ),
            )
        }
    }

    /**
     * Sends the post code's raw value and maps each returned entry to an Address, renaming address
     * to addressText; an empty addressList yields an empty list.
     */
    override suspend fun list(postCode: PostCode): List<Address> = withContext(CoroutineScopes.ioScope) {
        commonUserApi.callRobm4121(
            ROBM4121Req(postCode.value),
        ).data.addressList.map {
            Address(
                postCode = it.postCode,
                addressCode = it.addressCode,
                addressForDisplay = it.addressForDisplay,
                addressKanaForDisplay = it.addressKanaForDisplay,
                addressText = it.address,
                addressKana = it.addressKana,
                isDuplicated = it.isDuplicated,
                additionalAddress = it.additionalAddress,
                additionalAddressKana = it.additionalAddressKana,
            )
        }
    }
}
