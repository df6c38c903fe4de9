package app.ktor.plugins

import android.app.Application
import app.api.errors.ExpiredRGRAPublicKeyException
import app.api.errors.ValidationException
import auth.api.RgraAuthApi
import auth.api.UserApi
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4103Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4104Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4105Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4109Req
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Transaction authorisation on the RGRA auth server, through the API classes the app's module binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RgraAuthTest {

    private val bank = StandInBank()
    private val phoneAuth: RgraAuthApi = bank.di.direct.instance()
    private val userApi: UserApi = bank.di.direct.instance()
    private val rgraKeys = StandInBank.DeviceKeys()
    /**
     * The server keeps phone codes and RGRA keys by this device ID.
     */
    private val deviceId = bank.config.deviceIdValue

    @After
    fun tearDown() = bank.close()

    /** Registers the device's RGRA key with the code "sent by SMS", signed with that key. */
    private suspend fun registerRgraKey() {
        val c = bank.customer
        // sendPhoneAuth carries the RGRA public key, and the server stores a code for the device.
        // The code is read straight from the server instead of an SMS, then signed and confirmed.
        phoneAuth.sendPhoneAuth(RGRA0008Req(c.branchNo, c.accountNo, 1L, true, rgraKeys.publicKey, "trx-0"))
        val code = bank.server.rgra.phoneCodes.getValue(deviceId)
        phoneAuth.confirmPhoneAuth(RGRA0009Req(c.branchNo, c.accountNo, rgraKeys.sign(code.encodeToByteArray()), "trx-0"))
    }

    /**
     * Each call asks the server for a new challenge for trxId and signs it with the current RGRA
     * key.
     */
    private suspend fun signedChallenge(trxId: String) =
        rgraKeys.sign(userApi.requestChallenge(RGRA4103Req(trxId)).data.challenge.encodeToByteArray())

    @Test
    fun transactionIsAuthorisedBySigningTheChallengeForItsInfo() = runBlocking {
        registerRgraKey()
        assertEquals(rgraKeys.keys.public, bank.server.rgra.keyOf(deviceId))
        userApi.addTransactionInfo(RGRA4109Req("trx-1", "hash-of-remittance"))

        // The signature is valid, but it is sent with an info hash other than the one added for
        // trx-1. The server therefore refuses it with ValidationException, and the transaction
        // stays unauthorised.
        val otherInfo = signedChallenge("trx-1")
        assertThrows(ValidationException::class.java) {
            runBlocking { userApi.sendChallengeResponse(RGRA4104Req("trx-1", otherInfo, "hash-of-something-else")) }
        }
        assertFalse(bank.server.rgra.isAuthorised("trx-1"))

        userApi.sendChallengeResponse(RGRA4104Req("trx-1", signedChallenge("trx-1"), "hash-of-remittance"))
        assertTrue(bank.server.rgra.isAuthorised("trx-1"))
    }

    @Test
    fun expiredRgraKeyIsReplacedByOneThatSignsTheServersToken() = runBlocking {
        registerRgraKey()
        userApi.addTransactionInfo(RGRA4109Req("trx-2", "hash"))
        bank.server.rgra.expireKey(deviceId)

        // With the key expired, the challenge response fails with ExpiredRGRAPublicKeyException,
        // whose token the replacement key must sign.
        val expired = assertThrows(ExpiredRGRAPublicKeyException::class.java) {
            runBlocking { userApi.sendChallengeResponse(RGRA4104Req("trx-2", signedChallenge("trx-2"), "hash")) }
        }
        // The block receives the new public key and a signer for the new pair, and it sends the
        // token signed with the new key. DeviceKeys switches pairs only after the block returns,
        // and the server then holds the new key.
        rgraKeys.updateKeyPair { publicKey, sign ->
            userApi.updatePublicKey(RGRA4105Req("trx-2", publicKey, sign(expired.token.encodeToByteArray())))
        }
        assertEquals(rgraKeys.keys.public, bank.server.rgra.keyOf(deviceId))

        // A fresh challenge signed with the replacement key now authorises the transaction.
        userApi.sendChallengeResponse(RGRA4104Req("trx-2", signedChallenge("trx-2"), "hash"))
        assertTrue(bank.server.rgra.isAuthorised("trx-2"))
    }
}
