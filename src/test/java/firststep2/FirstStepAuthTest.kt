/*
 * Drives the first-step machine through account authentication, contract handling, security setup
 * and push registration against the StandInBank. It checks both machine states and the progress
 * recorded by FirstStepProcessor. A lazily built DI container extends the bank's container with a
 * context, environment, error handlers, preferences, an OAuth key store and the app's repository
 * and first-step modules. The machine is resolved from that container and its initialize() is
 * launched on first use. Tests dispatch actions and wait on the main looper with awaitMain until a
 * state or progress step appears.
 */
package firststep2

import android.app.Application
import android.content.Context
import account.AccountNumber
import app.api.errors.BaseApiException
import app.branch.BranchNumber
import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import app.customer.CustomerNameKana
import app.di.ClientIdTransform
import app.di.UuidLabelProvider
import app.di3.RepositoryModule
import app.keymanager.AuthKeyPairDao
import app.mail.MailAddress
import app.keymanager.KeyStore2
import app.ktor.plugins.StandInBank
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import birthday.Birthday
import com.teamlab.smartphone.multiplatform.core.di.Handler
import di.ErrorHandler
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pincode.PinCode
import prefmodule.PREF_MODULE
import prefmodule.SecurityModuleProvider
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.awaitMain
import stubs.server.signIn
import stubs.server.testEnv

/**
 * Account authentication of the first step: the machine the first-step screens drive, made by
 * firstStepModule over the app's repositories (first-time auth, first-step progress) against the
 * stand-in bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstStepAuthTest {

    /**
     * Only the push test signs in on its own; the other tests begin with the sign-up action.
     */
    private val bank = StandInBank()
    /**
     * Cancelled in tearDown before the bank closes, which stops the machine's initialize().
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    private val di by lazy {
        // Installed first, before any binding that may use keys is created.
        AndroidKeyStoreStandIn.install()
        val context: Context = RuntimeEnvironment.getApplication()
        DI {
            extend(bank.di)
            bindInstance<Context> { context }
            bindInstance { testEnv }
            // Both error handlers ignore what they receive, so the tests check errors through the
            // machine's state instead.
            bindInstance<ErrorHandler>(tag = Handler.Front) { ErrorHandler { } }
            bindInstance<ErrorHandler>(tag = Handler.Back) { ErrorHandler { } }
            import(PREF_MODULE)
            // The OAuth key pair store starts with no aliases, and its expiration gateway keeps
            // only its default members.
            bindSingleton<KeyStore2>(tag = Alias.OAuth) {
                AuthKeyPairDao(Alias.OAuth, object : RgraKeyAliasGateway {
                    override var authAlias: String? = null
                    override var rgraAlias: String? = null
                }, object : RgraKeyExpirationGateway {})
            }
            bindSingleton<TextTransform> { ClientIdTransform }
            bindSingleton<LabelProvider> { UuidLabelProvider }
            import(RepositoryModule)
            import(firstStepModule)
        }
    }
    /**
     * Resolved by a factory that takes a StateRecord named first-step with no saved state.
     * initialize() is launched on first access, before the first action is dispatched.
     */
    private val machine: StateMachine<FlowState, FirstStepAction> by lazy {
        di.direct.instance<StateRecord<FlowState>, StateMachine<FlowState, FirstStepAction>>(arg = StateRecord("first-step", EmptyCoroutineContext, null))
            .also { m -> scope.launch { m.initialize() } }
    }

    /**
     * Builds the sign-up action from the customer the bank holds, with the PIN each test chooses.
     * The third argument is left null.
     */
    private fun signUp(pin: String) = bank.customer.let { c ->
        FirstStepAction.SyraDor(
            BranchNumber(c.branchNo), AccountNumber(c.accountNo), null, PinCode(pin), CustomerNameKana(c.nameKana), Birthday(c.birthday),
        )
    }

    @Test
    fun aWrongPinShowsTheServersErrorAndTheRightOneMovesOnToSecurity() {
        // 9999 does not match the customer's PIN, so the server refuses it.
        machine.dispatch(signUp("9999"))
        awaitMain { machine.state is FlowState.RequestState.ErrorState }
        val error = (machine.state as FlowState.RequestState.ErrorState).throwable
        // The message text comes from the server's error, surfaced as a BaseApiException.
        assertEquals("The PIN is wrong.", (error as BaseApiException).message)

        // Resume leaves the error state so a new sign-up can be dispatched.
        machine.dispatch(FirstStepAction.Resume)
        machine.dispatch(signUp(bank.customer.pin))
        val progress: FirstStepProcessor = di.direct.instance()
        // Success shows in the recorded progress, which moves to Security.
        awaitMain { progress.process == FirstStepProcess.Security }
        assertEquals(FirstStepProcess.Security, progress.process)
    }

    @Test
    fun withoutAnInternetBankingContractTheMailAddressIsRegisteredAtTheServer() {
        // Without the contract, sign-up stops in WaitingState to ask for a mail address.
        bank.customer.hasIbContract = false
        machine.dispatch(signUp(bank.customer.pin))
        awaitMain { machine.state is FlowState.RequestState.PendingState.WaitingState }

        // Retrying with a mail address registers it for the customer on the server and moves
        // progress on to Security.
        machine.dispatch(FirstStepAction.RetryWithIbContract(MailAddress("taro@example.jp")))
        val progress: FirstStepProcessor = di.direct.instance()
        awaitMain { progress.process == FirstStepProcess.Security }
        assertEquals("taro@example.jp", bank.customer.mailAddress)
        assertEquals(FirstStepProcess.Security, progress.process)
    }

    @Test
    fun theNameGivenAtSignUpIsKeptAsTheCustomersNameAndTheMailAddressIsNot() {
        bank.customer.hasIbContract = false
        // The name is set by copying the sign-up action; the same contract path follows.
        machine.dispatch(signUp(bank.customer.pin).copy(userName = "Taro"))
        awaitMain { machine.state is FlowState.RequestState.PendingState.WaitingState }

        machine.dispatch(FirstStepAction.RetryWithIbContract(MailAddress("taro@example.jp")))
        val progress: FirstStepProcessor = di.direct.instance()
        awaitMain { progress.process == FirstStepProcess.Security }
        // The name given at sign-up is read back from the security preferences.
        assertEquals("Taro", SecurityModuleProvider.providePrefs(di.direct).userName)
    }

    @Test
    fun theSecuritySetupStoresThePassCodeThenTheBiometricsChoice() {
        machine.dispatch(signUp(bank.customer.pin))
        val progress: FirstStepProcessor = di.direct.instance()
        // With a contract, sign-up goes on to CompletedState, where the pass code can be saved.
        awaitMain { machine.state is FlowState.TerminalState.CompletedState }

        // Saving the pass code moves the machine to DeniedState, moves progress to Biometrics and
        // turns on the lock flag.
        machine.dispatch(FirstStepAction.SavePasscode("hashed-pass-code"))
        awaitMain { machine.state is FlowState.AttemptState.DeniedState }
        assertEquals(FirstStepProcess.Biometrics, progress.process)
        val prefs = SecurityModuleProvider.providePrefs(di.direct)
        assertEquals("hashed-pass-code", prefs.passCode)
        assertTrue(prefs.shouldLock)

        // Choosing biometrics stores the choice and advances progress to Push.
        machine.dispatch(FirstStepAction.SaveUseBiometrics(true))
        awaitMain { progress.process == FirstStepProcess.Push }
        assertTrue(prefs.useBiometrics)
    }

    @Test
    fun allowingNotificationsSendsThePushTokenToTheServer() {
        // This test skips sign-up, so it signs in directly and sets progress to Push by hand.
        bank.signIn()
        val progress: FirstStepProcessor = di.direct.instance()
        // updateProcess is suspending, so it runs in runBlocking; this happens before the machine
        // is first accessed.
        runBlocking { progress.updateProcess(FirstStepProcess.Push) }

        // The push token reaches the customer's record on the server, and progress moves to
        // Complete.
        machine.dispatch(FirstStepAction.SavePushToken("fcm-token-1"))
        awaitMain { progress.process == FirstStepProcess.Complete }
        assertEquals("fcm-token-1", bank.customer.pushToken)
        assertEquals(FirstStepProcess.Complete, progress.process)
    }
}
