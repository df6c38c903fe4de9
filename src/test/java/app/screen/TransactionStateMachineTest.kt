/*
 * Drives the phone-auth TransactionStateMachine and its view model against the StandInBank, from
 * the PIN check through phone choice and sent code to a completed transaction. Each test signs in
 * and registers a phone where needed. It then builds a machine over PhoneAuthRepositoryImpl,
 * launches initialize() in a scope on Dispatchers.Main.immediate, dispatches actions and pumps the
 * main looper until an expected state appears. The sent code is read from the bank's sentCodes by
 * transaction id, which lets the tests enter both a wrong code and the right one.
 */
package app.screen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.di.modules.SimpleFactory
import app.fixeddeposit.AuthApiImpl
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.PhoneAuthRepositoryImpl
import dao.EmergencyErrorDaoImpl
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel
import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.TransactionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PhoneAuthRoutes
import stubs.server.awaitMain
import stubs.server.signIn
import stubs.server.unreached
import stubs.server.testEnv

/**
 * Phone authentication of a transaction: the machine the phone-auth screens drive, on the app's
 * repository and API clients, against the stand-in bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionStateMachineTest {

    /**
     * Not signed in here; each test signs in before building its machine.
     */
    private val bank = StandInBank()
    private val authApi = AuthApiImpl(bank.client, bank.config)
    /**
     * Main.immediate runs launched work at once when already on the main thread, and the rest when
     * awaitMain idles the main looper.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    /** Runs the main looper until the machine reaches a state of type [T]. */
    private inline fun <reified T : PhoneAuthState2> TransactionStateMachine.await(): T {
        // The lambda describes the current state for awaitMain's message.
        awaitMain({ "still in $state" }) { state is T }
        return state as T
    }

    @Test
    fun pinPhoneAndTheSentCodeCompleteTheTransactionAndAWrongCodeIsRefused() {
        bank.signIn()
        bank.server.phoneAuth.phones[bank.customer] = mutableListOf(PhoneAuthRoutes.Phone(7, "09011112222", true, false))
        val machine = create(PhoneAuthRepositoryImpl(UserApiImpl(bank.client, bank.config), authApi))
        scope.launch { machine.initialize() }

        // A correct PIN opens a transaction on the server. NoneState carries its id, which later
        // keys the sent code.
        machine.dispatch(PhoneAuthState.CheckPinCode(bank.customer.pin, TransactionType.RemittanceLimitChange))
        val trxId = machine.await<PhoneAuthState2.TrxState.NoneState>().trxId
        // Initial then asks for the registered phone numbers; the one phone registered above is
        // expected.
        machine.dispatch(PhoneAuthState.Initial)
        val phones = machine.await<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>().phoneNoList
        assertEquals(listOf("09011112222"), phones.map { it.phoneNo })

        machine.dispatch(PhoneAuthState.SendPhoneNo(phones.single(), isSms = true))
        machine.await<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting>()
        val code = bank.server.phoneAuth.sentCodes.getValue(trxId)

        // Picks a code sure to differ from the sent one: 000000, or 111111 when 000000 is the code
        // that was sent.
        machine.dispatch(PhoneAuthState.PhoneAuth(if (code == "000000") "111111" else "000000"))
        machine.await<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeError>()
        // Finished dismisses the error and returns to code entry, with the same code still valid.
        machine.dispatch(PhoneAuthState.Finished)
        machine.await<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting>()
        machine.dispatch(PhoneAuthState.PhoneAuth(code))

        assertEquals(trxId, machine.await<PhoneAuthState2.TrxState.CompleteState>().trxId)
        // The server marks the transaction authenticated after the right code.
        assertTrue(bank.server.phoneAuth.transactions.getValue(trxId).authenticated)
    }

    @Test
    fun aWrongPinIsRefusedAndEndsInPinCodeError() {
        bank.signIn()
        val machine = create(PhoneAuthRepositoryImpl(UserApiImpl(bank.client, bank.config), authApi))
        scope.launch { machine.initialize() }

        // 0000 is not the customer's PIN.
        machine.dispatch(PhoneAuthState.CheckPinCode("0000", TransactionType.RemittanceLimitChange))

        machine.await<PhoneAuthState2.PinCodeError>()
        // The refused PIN left no transaction recorded on the server.
        assertTrue(bank.server.phoneAuth.transactions.isEmpty())
    }


    @Test
    fun phoneAuthScreensSendTheCodeToThePickedPhoneRefuseAWrongOneAndHandBackTheTransaction() {
        bank.signIn()
        bank.server.phoneAuth.phones[bank.customer] = mutableListOf(PhoneAuthRoutes.Phone(7, "09011112222", true, false))
        // Each create() call from the view model's factory gets a fresh machine.
        val newMachine = { create(PhoneAuthRepositoryImpl(UserApiImpl(bank.client, bank.config), authApi)) }
        // The view model the PIN, phone-list and code screens share, as PhoneAuthActivity is opened with keyTrxId.
        val screens = PhoneAuthViewModel(
            AuthFlowFactory.create(
                unreached(), unreached(), unreached(), unreached(),
                EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())),
                testEnv,
            ),
            object : SimpleFactory<TransactionStateMachine> {
                override fun create(arg: String) = newMachine()
            },
            SavedStateHandle(mapOf("keyTrxId" to "caller")),
        )
        // Observing these LiveData keeps them active, so their derived values update with no
        // screen attached.
        listOf(screens.getPhoneItems(), screens.getAuthCodeError(), screens.errorEvent, screens.getCanProceed())
            .forEach { it.observeForever { } }

        screens.getPin().value = bank.customer.pin
        screens.checkPin()
        // checkPin opens the transaction and loads the phone list; one item appears once both are
        // done.
        awaitMain { screens.getPhoneItems().value?.size == 1 }
        screens.onPhoneSelected(screens.getPhoneItems().value!!.single())
        screens.sendAuthCode(isSms = true)
        awaitMain { screens.isCodeInputState() }
        // Only one code has been sent, so the single entry gives both the transaction id and its
        // code.
        val (trxId, code) = bank.server.phoneAuth.sentCodes.entries.single().toPair()

        // A wrong code first, picked the same way as in the first test.
        screens.getAuthCodeInput().value = if (code == "000000") "111111" else "000000"
        screens.validateAuthCode()
        awaitMain { screens.errorEvent.value != null }
        screens.clearAuthCode()
        screens.resolveError() // the error dialog's retry
        awaitMain { screens.isCodeInputState() }
        screens.getAuthCodeInput().value = code
        screens.validateAuthCode()
        awaitMain { screens.getAuthCodeError().value != null }
        // With the right code, the transaction id comes back as the content of getAuthCodeError's
        // event.
        assertEquals(trxId, screens.getAuthCodeError().value!!.contentIfNotHandled)
    }
}
