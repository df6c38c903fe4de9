package app.misc.top

import address.store.CheckAvailabilityState
import address.store.UpdAddressAction
import address.store.createAddressStore
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import app.binding.MiscSectionBinding
import app.binding.TitleBinding
import app.di.modules.SimpleFactory
import app.dialog.EventObserver
import app.navigation2.MiscNavigator
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.time.Duration
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscAdapter
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionHeaderType
import jp.co.qualatro.rgra.feature.misc.top.obtainMisc
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.unreached
import app.address.NewAddress
import app.address.PostCode
import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.api.errors.ValidationException
import app.contact.AddressAcceptingStatus
import app.fixeddeposit.MenuApiImpl
import app.fixeddeposit.MiscApiImpl
import app.fixeddeposit.UserApiImpl
import app.keymanager.AuthKeyPairDao
import app.ktor.plugins.StandInBank
import app.mail.MailAddress
import app.mail.updatemailaddress.UpdateMailAddressEvent
import app.mail.updatemailaddress.UpdateMailAddressState
import app.mail.updatemailaddress.createUpdateMailAddressStateMachine
import app.repository3.AddressRepositoryImpl
import app.repository3.MailAddressRepositoryImpl
import app.repository3.MiscRepositoryImpl
import app.statemachine.StateMachine
import auth.api.RgraAuthApi
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import searchaddress.SearchAddressFactory
import searchaddress.SearchAddressResult
import searchaddress.SearchAddressState
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.awaitState
import stubs.server.signIn

/** The contact-information jobs through their stores, repositories and API classes, against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactInfoTest {

    private val bank = StandInBank()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * A getter, so each read returns the server's current contact record for the customer.
     */
    private val contact get() = bank.server.contact.contactOf(bank.customer)

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        bank.signIn()
        // Both tests send this password where it should be accepted, and the mail test sends
        // "0000" to get a refusal.
        bank.server.resonaAuth.securityPasswords[bank.customer] = "Abcdefg1"
    }

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    /**
     * Waits through awaitState until done holds, then returns the state, so callers can cast it to
     * the matched subtype.
     */
    private fun <S : Any> StateMachine<S, *>.await(done: (S) -> Boolean): S = also { it.awaitState(done) }.state

    /**
     * Launches initialize in the test scope and returns the same machine, so dispatch can follow
     * directly.
     */
    private fun <M : StateMachine<*, *>> M.started(): M = also { scope.launch { it.initialize() } }

    /**
     * The repository gets both API classes on the bank client, a third dependency from the
     * container, and the RGRA key DAO.
     */
    private fun addressRepository(rgraKeys: AuthKeyPairDao) = AddressRepositoryImpl(
        UserApiImpl(bank.client, bank.config), MiscApiImpl(bank.client, bank.config), bank.di.direct.instance(), rgraKeys,
    )

    /** Bank authentication: the device's RGRA key is registered with the code sent to the customer's phone. */
    private fun rgraKeyRegistered(): AuthKeyPairDao = runBlocking(Dispatchers.IO) {
        val aliases = object : RgraKeyAliasGateway {
            override var authAlias: String? = null
            override var rgraAlias: String? = null
        }
        // A fresh alias gateway with both aliases null; the pair is generated before its public
        // key is sent to sendPhoneAuth.
        val keys = AuthKeyPairDao(Alias.RGRA, aliases, object : RgraKeyExpirationGateway {}).apply { generateKeyPair() }
        val phoneAuth: RgraAuthApi = bank.di.direct.instance()
        val c = bank.customer
        phoneAuth.sendPhoneAuth(RGRA0008Req(c.branchNo, c.accountNo, 1L, true, keys.publicKeyString, "trx-0"))
        // The code the server issued for this device is read directly and signed with the new key,
        // which registers it.
        val code = bank.server.rgra.phoneCodes.getValue(bank.config.deviceIdValue)
        phoneAuth.confirmPhoneAuth(RGRA0009Req(c.branchNo, c.accountNo, keys.sign(code.encodeToByteArray()), "trx-0"))
        keys
    }

    @Test
    fun addressFoundByPostCodeIsSavedAfterBankAuthentication() {
        val repository = addressRepository(rgraKeyRegistered())
        val search = SearchAddressFactory.create(repository).started()
        search.dispatch(SearchAddressResult.GetAddressListByPostcode(PostCode("1000005")))
        // Searching postcode "1000005" must give exactly one address, or single() throws.
        val selected = (search.await { it is SearchAddressState.Loaded.Success } as SearchAddressState.Loaded.Success).addressList.single()
        assertEquals("東京都千代田区丸の内", selected.addressForDisplay)

        val store = createAddressStore(repository).started()
        // Idle starts the availability check; the store must reach NotChecked before the input is
        // dispatched.
        store.dispatch(UpdAddressAction.Idle)
        store.await { it is CheckAvailabilityState.NotChecked }
        val newAddress = NewAddress(NewAddress.Address1("2"), NewAddress.Address2("3"), NewAddress.Address3("4"), NewAddress.NonCode(null))
        // Sends the address parts, the selected search result and the security password. Reaching
        // CheckDone means the server accepted the change: the selected address plus the parts,
        // "2-3-4", is now its accepting address.
        store.dispatch(UpdAddressAction.UpdAddressInput(newAddress, selected, "Abcdefg1"))
        store.await { it is CheckAvailabilityState.CheckDone }
        assertEquals("東京都千代田区丸の内2-3-4", contact.acceptingAddress)

        // While that change is being accepted, the address can't be changed again.
        val again = createAddressStore(repository).started()
        again.dispatch(UpdAddressAction.Idle)
        // A new store on the same repository finds the address unavailable, with
        // UnchangeableAddressOrPhoneNoException as the cause.
        val unavailable = again.await { it is CheckAvailabilityState.Unavailable } as CheckAvailabilityState.Unavailable
        assertTrue(unavailable.throwable is UnchangeableAddressOrPhoneNoException)
    }

    @Test
    fun mailAddressIsUpdatedWithThePasswordOnly() {
        val machine = createUpdateMailAddressStateMachine(MailAddressRepositoryImpl(UserApiImpl(bank.client, bank.config))).started()
        // A wrong password ends in Error with ValidationException, and the customer's mail address
        // stays null.
        machine.dispatch(UpdateMailAddressEvent.Update(MailAddress("hanako@example.jp"), "0000"))
        val error = machine.await { it is UpdateMailAddressState.Error } as UpdateMailAddressState.Error
        assertTrue(error.error is ValidationException)
        assertNull(bank.customer.mailAddress)

        // Dismiss leaves the Error state before the retry; with the right password the machine
        // reaches Completed and the server stores the address.
        machine.dispatch(UpdateMailAddressEvent.Dismiss)
        machine.dispatch(UpdateMailAddressEvent.Update(MailAddress("hanako@example.jp"), "Abcdefg1"))
        machine.await { it is UpdateMailAddressState.Completed }
        assertEquals("hanako@example.jp", bank.customer.mailAddress)
    }
}
