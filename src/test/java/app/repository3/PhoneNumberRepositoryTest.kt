package app.repository3

import android.app.Application
import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.api.errors.toBaseThrowable
import app.fixeddeposit.MiscApiImpl
import app.fixeddeposit.UserApiImpl
import app.keymanager.AuthKeyPairDao
import app.ktor.plugins.StandInBank
import auth.api.RgraAuthApi
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import phone.BusinessPhoneNoUpdate
import phone.HomePhoneNoUpdate
import phone.MobilePhoneNoUpdate
import phone.MobilePhoneNumber
import phone.UpdatePhoneNumberRequest
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.signIn

/** The phone-number change through PhoneNumberRepositoryImpl, against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberRepositoryTest {

    private val bank = StandInBank()

    @After
    fun tearDown() = bank.close()

    @Test
    fun aNewMobileNumberIsTakenAfterBankAuthenticationAndBlocksAnotherChange() = runBlocking(Dispatchers.IO) {
        AndroidKeyStoreStandIn.install()
        bank.signIn()
        // The password the update request carries, "Abcdefg1", has to match this one.
        bank.server.resonaAuth.securityPasswords[bank.customer] = "Abcdefg1"
        // Bank authentication: the device's RGRA key is registered with the code sent to the phone.
        val keys = AuthKeyPairDao(Alias.RGRA, object : RgraKeyAliasGateway {
            override var authAlias: String? = null
            override var rgraAlias: String? = null
        }, object : RgraKeyExpirationGateway {}).apply { generateKeyPair() }
        val phoneAuth: RgraAuthApi = bank.di.direct.instance()
        val c = bank.customer
        phoneAuth.sendPhoneAuth(RGRA0008Req(c.branchNo, c.accountNo, 1L, true, keys.publicKeyString, "trx-0"))
        val code = bank.server.rgra.phoneCodes.getValue(bank.config.deviceIdValue)
        phoneAuth.confirmPhoneAuth(RGRA0009Req(c.branchNo, c.accountNo, keys.sign(code.encodeToByteArray()), "trx-0"))

        val repository = PhoneNumberRepositoryImpl(
            UserApiImpl(bank.client, bank.config), MiscApiImpl(bank.client, bank.config), bank.di.direct.instance(), keys,
        )
        // refresh loads the phone data before the change. The same call is the one that fails at
        // the end, once a change is pending.
        repository.refresh()
        // The three parts are joined with hyphens, giving 080-2345-6789 in the bank's record.
        val mobile = MobilePhoneNumber(
            MobilePhoneNumber.MobileArea("080"), MobilePhoneNumber.MobileStationNo("2345"), MobilePhoneNumber.MobileNumber("6789"),
        )
        // Only the mobile number changes. Home and business are Unchanged, so acceptingTelephone
        // stays null.
        repository.execute(
            UpdatePhoneNumberRequest(
                MobilePhoneNoUpdate.MobilePhoneNoChanged(mobile), HomePhoneNoUpdate.Unchanged, BusinessPhoneNoUpdate.Unchanged, "Abcdefg1",
            )
        )
        val contact = bank.server.contact.contactOf(c)
        assertEquals("080-2345-6789", contact.acceptingMobilePhone)
        assertEquals(null, contact.acceptingTelephone)

        // While that change is being accepted, the phones can't be changed again (the address still can).
        val refused = runCatching { repository.refresh() }.exceptionOrNull()
        assertTrue("$refused", refused?.toBaseThrowable() is UnchangeableAddressOrPhoneNoException)
    }
}
