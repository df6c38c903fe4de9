package app.phoneauth.flow

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.navigation2.ChangePasswordNavigator
import jp.co.qualatro.rgra.feature.resona_auth.AppThemeResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import org.robolectric.Robolectric
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordViewModel
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4116Req
import org.junit.Assert.assertFalse
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.repository3.EmergencyErrorRepositoryImpl
import dao.EmergencyErrorDaoImpl
import app.di.modules.SimpleFactory
import app.securitypassword.PasswordResetMachine
import app.securitypassword.PasswordResetMachineFactory
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordViewModel
import app.api.errors.BaseApiException
import app.fixeddeposit.UserApiImpl
import app.keymanager.AuthKeyPairDao
import app.ktor.plugins.StandInBank
import app.prefs.DevicePreferences
import app.repository3.ResonaAuthRepositoryImpl
import auth.api.RgraAuthApi
import jp.co.qualatro.rgra.mpp.domain.InitialScreenType
import jp.co.qualatro.rgra.mpp.domain.NextDisp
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.PhoneAuthRoutes
import stubs.server.ResonaAuthRoutes
import stubs.server.awaitMain
import stubs.server.signIn
import stubs.server.devicePreferences
import stubs.server.unreached
import stubs.server.testEnv

/**
 * Bank re-authentication: the machine the ResonaAuth screens drive, built by createStore on the
 * app's repository, API clients, preferences and RGRA key store, against the stand-in bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResonaAuthFlowTest {

    /**
     * Not signed in here: setUp signs in after the preferences have been built.
     */
    private val bank = StandInBank()
    /**
     * Main.immediate runs launched work at once when it is already on the main thread. The launch
     * of initialize in the first test therefore starts before the first dispatch.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private lateinit var prefs: DevicePreferences
    /**
     * Both alias properties start null. The first test ends by checking that the flow left this
     * store with a valid key.
     */
    private lateinit var keys: AuthKeyPairDao

    @Before
    fun setUp() = runBlocking {
        prefs = devicePreferences(RuntimeEnvironment.getApplication())
        keys = AuthKeyPairDao(Alias.RGRA, object : RgraKeyAliasGateway {
            override var authAlias: String? = null
            override var rgraAlias: String? = null
        }, object : RgraKeyExpirationGateway {})
        // Signed in as the first step leaves the app: a token, and the account in the preferences.
        val c = bank.signIn().customer
        prefs.branchNo = c.branchNo
        prefs.accountNo = c.accountNo
    }

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    /**
     * Waits on the main looper until the state is a T, then casts it. reified keeps T for the is
     * check, and the message names the state the machine was left in if the wait fails.
     */
    private inline fun <reified T : AuthState> ResonaAuthStateMachine.await(): T {
        awaitMain({ "still in $state" }) { state is T }
        return state as T
    }

    @Test
    fun everyStepTheBankAsksForIsSavedAndAWrongCodeIsRefusedWithTheServersMessage() {
        val c = bank.customer
        // Every Step value is marked pending, so the machine has to take each input dispatched
        // below before it can close.
        bank.server.resonaAuth.pending[c] = ResonaAuthRoutes.Step.values().toMutableSet()
        bank.server.phoneAuth.phones[c] = mutableListOf(PhoneAuthRoutes.Phone(3, "09033334444", true, true))
        val rgraApi: RgraAuthApi = bank.di.direct.instance()
        // The repository gets the bank's HTTP client and config, the RGRA auth API from the bank's
        // DI, the preferences and the key store.
        val machine = createStore(ResonaAuthRepositoryImpl(UserApiImpl(bank.client, bank.config), rgraApi, prefs, keys))
        scope.launch { machine.initialize() }

        // With every step pending, loading gives the register-password screen type, with the
        // security password as the next screen.
        machine.dispatch(ScreenState.Outcome.Loading.Load())
        val start = machine.await<AuthState.DispatchState.WaitingDispatch>().initialDispInfo
        assertEquals(InitialScreenType.RegisterPassword, start.screenType)
        assertEquals(NextDisp.SecurityPassword, start.disp)

        // Each input moves the machine to the waiting state of the next screen. The state names do
        // not match the input names (the PIN leads to WaitingPin, the mail address to
        // WaitingCompletion), so each await names the state that follows its dispatch.
        machine.dispatch(ScreenState.PinCodeState.PinCodeInput.Load(c.pin))
        machine.await<AuthState.PinState.WaitingPin>()
        machine.dispatch(ScreenState.PasswordState.PasswordInput.Load("Secret123"))
        machine.await<AuthState.TransactionState.WaitingTransaction>()
        machine.dispatch(ScreenState.MailAddressState.MailAddressInput.Load("taro@example.jp"))
        machine.await<AuthState.CompletionState.WaitingCompletion>()
        machine.dispatch(ScreenState.LimitState.LimitInput.Load(300_000L))
        machine.await<AuthState.PhoneNumberState.PhoneInputState.NoneInput>()

        // Start loads the customer's phones; the single entry is the one put on the server above.
        machine.dispatch(ScreenState.VerificationState.Start)
        val phone = machine.await<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>().phoneNoInfoList.single()
        assertEquals("09033334444", phone.phoneNo)
        machine.dispatch(ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load(phone.phoneId, true))
        machine.await<AuthState.PhoneNumberState.ExpiryState.WaitingExpiry>()
        val sms = bank.server.rgra.phoneCodes.getValue(bank.config.deviceIdValue)

        // A code sure to differ from the real one: 222222 if the real one is 111111, otherwise
        // 111111.
        machine.dispatch(ScreenState.VerificationState.AuthCodeInput.Load(if (sms == "111111") "222222" else "111111"))
        // The refusal keeps the machine in the expiry step and holds the error as a
        // BaseApiException whose msg is the server's text.
        val refused = machine.await<AuthState.PhoneNumberState.ExpiryState.ErrorExpiry>().throwable
        assertEquals("The code is wrong.", (refused as BaseApiException).msg)
        // Retrying with the real code finishes the flow and closes the machine.
        machine.dispatch(ScreenState.VerificationState.AuthCodeInput.Retry(sms))
        machine.await<AuthState.ClosedState>()

        // Every input reached the server and no step is left pending. The device's key is known at
        // the RGRA side, and the local store holds a valid key.
        val server = bank.server
        assertEquals("Secret123", server.resonaAuth.securityPasswords[c])
        assertEquals("taro@example.jp", c.mailAddress)
        assertEquals(300_000L, server.resonaAuth.transferLimits[c])
        assertTrue(server.resonaAuth.pending.getValue(c).isEmpty())
        assertNotNull(server.rgra.keyOf(bank.config.deviceIdValue))
        assertTrue(keys.hasValidKey())
    }

    /**
     * Builds the app-level machine that the view models take, with testEnv and an emergency-error
     * repository on the application context.
     */
    private fun appStateMachine() = AuthFlowFactory.create(
        unreached(), unreached(), unreached(), unreached(),
        EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())),
        testEnv,
    )

    @Test
    fun changePasswordResetsTheSecurityPasswordAtTheServerThenOpensTheBankAuthToSetANewOne() {
        val c = bank.customer
        bank.server.resonaAuth.securityPasswords[c] = "Secret123"
        // The RGRA auth API argument is resolved from the bank's DI by the constructor's parameter
        // type.
        val repository = ResonaAuthRepositoryImpl(UserApiImpl(bank.client, bank.config), bank.di.direct.instance(), prefs, keys)
        val viewModel = ChangePasswordViewModel(
            appStateMachine(),
            object : SimpleFactory<PasswordResetMachine> {
                // The factory ignores its argument and builds a password-reset machine on that
                // repository.
                override fun create(arg: String) = PasswordResetMachineFactory.create(repository)
            },
            SavedStateHandle(),
        )
        viewModel.successEvent.observeForever { }

        viewModel.onConfirmResetPassword() // the confirm dialog's OK
        // The reset is done once successEvent holds an event. After it, the server has dropped the
        // old password and marked the security-password step pending again.
        awaitMain { viewModel.successEvent.value != null }
        assertNotNull(viewModel.successEvent.value?.contentIfNotHandled)
        assertEquals(null, bank.server.resonaAuth.securityPasswords[c])
        assertTrue(ResonaAuthRoutes.Step.SecurityPassword in bank.server.resonaAuth.pending.getValue(c))

        // The success dialog's OK: the bank authentication opens for a result, to set the new password.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Opens the re-authentication activity for a result under request code 2020, with
        // OriginDisp.InitPassword under keyOriginalDisp.
        ChangePasswordNavigator().start(host, 2020)
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(2020, opened.requestCode)
        assertEquals(AppThemeResonaAuthActivity::class.java.name, opened.intent.component?.className)
        assertEquals(OriginDisp.InitPassword, opened.intent.getParcelableExtra<OriginDisp>("keyOriginalDisp"))
    }
    @Test
    fun securityPasswordScreenReturnsAWellFormedPasswordThatTheBankChecks() {
        // The screen's view model, as its layout binds it (passwordInput two-way, submit enabled by passwordValid).
        val viewModel = SecurityPasswordViewModel()
        // Observed so that isPasswordValid follows each new passwordInput value.
        viewModel.isPasswordValid.observeForever { }
        viewModel.passwordInput.value = "secret12" // no capital letter
        assertFalse(viewModel.isPasswordValid.value!!)
        viewModel.passwordInput.value = "Secret123"
        assertTrue(viewModel.isPasswordValid.value!!)
        viewModel.submitPassword()
        // requireNotNull fails the test if submitPassword produced no result.
        val entered = requireNotNull(viewModel.passwordResult.value?.contentIfNotHandled)
        assertEquals("Secret123", entered)

        // The screen that asked for it sends it with the transaction-authentication request.
        bank.server.resonaAuth.securityPasswords[bank.customer] = "Secret123"
        val api = UserApiImpl(bank.client, bank.config)
        // callRobm4116 suspends, so runBlocking runs it. A wrong password fails with the server's
        // message, and the entered one returns a transaction id.
        val refused = runCatching { runBlocking { api.callRobm4116(ROBM4116Req("Secret999")) } }.exceptionOrNull()
        assertEquals("The password is wrong.", (refused as BaseApiException).msg)
        assertNotNull(runBlocking { api.callRobm4116(ROBM4116Req(entered)) }.data.trxId)
    }
    @Test
    fun bankAuthScreensRefuseAMismatchedPasswordAndSendTheCodeToThePickedPhone() {
        val c = bank.customer
        // Only the password and phone steps are pending, so after the PIN the screens go to
        // password entry and then to the phone list.
        bank.server.resonaAuth.pending[c] = mutableSetOf(ResonaAuthRoutes.Step.SecurityPassword, ResonaAuthRoutes.Step.PhoneAuth)
        bank.server.phoneAuth.phones[c] = mutableListOf(PhoneAuthRoutes.Phone(3, "09033334444", true, true))
        val repository = ResonaAuthRepositoryImpl(UserApiImpl(bank.client, bank.config), bank.di.direct.instance(), prefs, keys)
        val viewModel = ResonaAuthViewModel(
            appStateMachine(),
            object : SimpleFactory<ResonaAuthStateMachine> {
                override fun create(arg: String) = createStore(repository)
            },
            object : EventTracker {
                override fun track(event: TrackableEvent) {}
            },
            SavedStateHandle(),
        )
        // Each LiveData the screens bind is observed with a no-op, so it stays active while the
        // assertions read it with !!.
        listOf(viewModel.phoneNoInfoUpdated, viewModel.hasPhoneNo, viewModel.passwordValid, viewModel.rePasswordMatch, viewModel.completeEvent)
            .forEach { it.observeForever { } }
        // Waits on the main looper for done, and names the machine's state if it stays stuck.
        fun await(done: () -> Boolean) {
            awaitMain({ "stuck in ${viewModel.authStateMachine.state}" }, done = done)
        }

        viewModel.initLoad(null) // as ResonaAuthActivity opens
        await { viewModel.authStateMachine.state is AuthState.DispatchState.WaitingDispatch }
        // The PIN goes in through the view model's field, and the button handler sends it on.
        // WaitingPin is the state that follows.
        viewModel.pin.value = c.pin
        viewModel.onClickBtnOnPin()
        await { viewModel.authStateMachine.state is AuthState.PinState.WaitingPin }

        // The password screens: a password against the rules, then a re-entry that differs, are refused.
        viewModel.password.value = "secret12"
        assertFalse(viewModel.passwordValid.value!!)
        viewModel.password.value = "Secret123"
        assertTrue(viewModel.passwordValid.value!!)
        // Secret124 differs from Secret123 only in its last character, which is enough for
        // rePasswordMatch to turn false.
        viewModel.rePassword.value = "Secret124"
        assertFalse(viewModel.rePasswordMatch.value!!)
        viewModel.rePassword.value = "Secret123"
        assertTrue(viewModel.rePasswordMatch.value!!)
        // Confirming the re-entry submits the password. With the phone step still pending, the
        // machine then waits for phone input.
        viewModel.onClickBtnOnRePassword()
        await { viewModel.authStateMachine.state is AuthState.PhoneNumberState.PhoneInputState.NoneInput }

        // The phone list: pick the number, send the code by SMS, enter it.
        viewModel.getPhoneNoInfo()
        await { viewModel.phoneNoInfos.isNotEmpty() }
        viewModel.selectPhoneNo(viewModel.phoneNoInfos.single())
        assertTrue(viewModel.hasPhoneNo.value!!)
        viewModel.onClickBySms()
        await { viewModel.authStateMachine.state is AuthState.PhoneNumberState.ExpiryState.WaitingExpiry }
        viewModel.authCode.value = bank.server.rgra.phoneCodes.getValue(bank.config.deviceIdValue)
        viewModel.onClickBtnOnAuthCode()
        // completeEvent marks the end of the flow. The server then holds the new password and no
        // pending step.
        await { viewModel.completeEvent.value != null }

        assertEquals("Secret123", bank.server.resonaAuth.securityPasswords[c])
        assertTrue(bank.server.resonaAuth.pending.getValue(c).isEmpty())
    }
}
