package app.onetap.remittance

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.savings.appStateMachine
import androidx.lifecycle.viewModelScope
import app.dialog.EventObserver
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitViewModel
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopViewModel
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.phoneAuthCompleteCoroutine
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.di3.RepositoryModule
import app.keymanager.AuthKeyPairDao
import app.keymanager.KeyStore2
import app.ktor.plugins.StandInBank
import app.limit.RemittanceLimitInfo
import app.limit.RemittanceStatus
import app.remittance.RemittanceLimitViewModel
import app.remittance.RemittanceLimitState as TopState
import app.remittance.RemittanceStoreFactory
import app.remittance.repository.RemittanceRepository
import app.remittance2.RemittanceLimitStore
import app.remittance2.RemittanceLimitState
import app.remittance2.create
import app.savings.await
import app.savings.started
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import auth.api.RgraAuthApi
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0008Req
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA0009Req
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import phoneauth.PhoneAuthRepository
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.PhoneAuthRoutes
import stubs.server.SavingsRoutes
import stubs.server.signIn

/** One-tap remittance and the transfer limit through their state machines, as the app's modules bind them, against the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemittanceJobsTest {

    /**
     * signIn runs as the field initialises, so every test starts signed in. customer is read after
     * it, in declaration order.
     */
    private val bank = StandInBank().apply { signIn() }
    private val customer = bank.customer
    /**
     * MainScope runs on Dispatchers.Main, which under Robolectric is the test thread's main
     * looper. Every machine started in it is cancelled with it in tearDown.
     */
    private val scope = MainScope()
    private val rgraKeys = AuthKeyPairDao(Alias.RGRA, object : RgraKeyAliasGateway {
        override var authAlias: String? = null
        override var rgraAlias: String? = null
    }, object : RgraKeyExpirationGateway {})
    /**
     * extend brings in every binding of the bank's DI. The key store is bound under the Alias.RGRA
     * tag, so anything that asks for that tagged KeyStore2 gets this same rgraKeys, the one setUp
     * registers.
     */
    private val di = DI {
        extend(bank.di)
        bindSingleton<KeyStore2>(tag = Alias.RGRA) { rgraKeys }
        import(RepositoryModule)
        import(OneTapRemittanceModuleHolder.module)
    }
    /**
     * Resolved once and shared by both limit view models in the third test.
     */
    private val repository: RemittanceRepository = di.direct.instance()

    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        // The device's RGRA key, registered by phone authentication as the auth screens do.
        rgraKeys.generateKeyPair()
        val rgra: RgraAuthApi = di.direct.instance()
        rgra.sendPhoneAuth(RGRA0008Req(customer.branchNo, customer.accountNo, 1L, true, rgraKeys.publicKeyString, "trx-0"))
        val code = bank.server.rgra.phoneCodes.getValue(bank.config.deviceIdValue)
        rgra.confirmPhoneAuth(RGRA0009Req(customer.branchNo, customer.accountNo, rgraKeys.sign(code.encodeToByteArray()), "trx-0"))
        // The security password that the TrxInfoRequest actions carry, "Abcdefg1", has to match
        // this one.
        bank.server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        // Two entries to the same payee that differ only in amount: 30,000, and 600,000. The third
        // test reads the limit as 500,000.
        bank.server.savings.oneTaps[customer] = mutableMapOf(
            "card-1" to SavingsRoutes.OneTap("0005", "Other Bank", "200", "Branch", "7654321", "ﾀﾅｶ ﾊﾅｺ", 30_000),
            "card-2" to SavingsRoutes.OneTap("0005", "Other Bank", "200", "Branch", "7654321", "ﾀﾅｶ ﾊﾅｺ", 600_000),
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }

    /**
     * Each call builds a new machine through the module's factory binding, passing a StateRecord
     * with a name, the scope's context and null. started then runs the machine in scope.
     */
    private fun oneTap(): StateMachine<OneTapRemittanceState, RemittanceAction> =
        di.direct.instance<StateRecord<OneTapRemittanceState>, StateMachine<OneTapRemittanceState, RemittanceAction>>(
            arg = StateRecord("oneTap", scope.coroutineContext, null)
        ).started(scope)

    @Test
    fun oneTapRemittanceIsAuthorisedWithTheDeviceKeyAndDebitsTheBalance() {
        val before = customer.balance
        val machine = oneTap()
        machine.dispatch(RemittanceAction.TrxInfoRequest("card-1", "Abcdefg1"))
        // await holds until the machine reaches RemitWaiting. The transaction info found there
        // carries the amount, the fee, needsAuth and trxId.
        val info = machine.await<OneTapRemittanceState.Processing.RemitWaiting>().transactionInfo
        assertEquals(30_000L to 440L, info.remittanceInfo.remittanceAmount to info.remittanceInfo.feeAmount)
        assertTrue(info.needsAuth)

        machine.dispatch(RemittanceAction.Start)
        assertEquals(RemittanceStatus.Approved, machine.await<OneTapRemittanceState.Processing.Success>().status)
        assertTrue(bank.server.rgra.isAuthorised(info.trxId))
        assertEquals(before - 30_440, customer.balance)
    }

    @Test
    fun amountOverTheTransferLimitIsRefused() {
        val before = customer.balance
        val machine = oneTap()
        machine.dispatch(RemittanceAction.TrxInfoRequest("card-2", "Abcdefg1"))
        // The refusal comes from the info request alone, with no Start dispatched, and the balance
        // stays the same.
        machine.await<OneTapRemittanceState.ExceedLimitError>()
        assertEquals(before, customer.balance)
    }

    @Test
    fun raisingTheLimitWaitsForPhoneAuthentication() {
        // The limit top screen's view model opens the limit info by itself and shows it.
        val topScreen = RemittanceLimitTopViewModel(appStateMachine(), object : SimpleFactory<RemittanceLimitViewModel> {
            override fun create(arg: String) = RemittanceStoreFactory.create(repository)
        }, SavedStateHandle())
        val shown = mutableListOf<String?>()
        // limitText holds text resolved against the application context. Every emission is kept,
        // so the last one is what the screen would show.
        topScreen.limitText.observeForever { shown += it.resolve(RuntimeEnvironment.getApplication()) }
        val limit = topScreen.stateMachine.await<TopState.Loaded.Success>().limitInfo
        assertEquals(RemittanceLimitInfo(500_000, 10_000_000), limit)
        // Runs pending main-looper work so the observer has seen the text for the loaded limit
        // before shown.last() is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("500,000", shown.last())

        // A registered phone for the phone-authentication step that the change then waits on.
        bank.server.phoneAuth.phones[customer] = mutableListOf(PhoneAuthRoutes.Phone(1, "09012345678", true, true))
        // The change screen's view model, opened with the limit info as the top screen opens it.
        val change = ChangeRemittanceLimitViewModel(appStateMachine(), object : SimpleFactory<RemittanceLimitStore> {
            override fun create(arg: String) = create(repository, di.direct.instance<PhoneAuthRepository>())
        }, SavedStateHandle(mapOf("KEY_LIMIT_INFO" to limit)))
        val needsAuth = mutableListOf<Unit>()
        val completed = mutableListOf<Unit>()
        // The lists count how many events arrive on each stream.
        change.authCompleted.observeForever(EventObserver { needsAuth += it })
        change.successResult.observeForever(EventObserver { completed += it })
        // Observed so that inputState stays active while the loop below reads its value with !!.
        change.inputState.observeForever { }
        change.store.await<RemittanceLimitState.LimitedState.WaitingState>()
        // Only whole ten-thousands up to the bank's maximum that differ from the current limit can be asked for.
        for (refused in listOf("805,000", "500,000", "10,010,000")) {
            change.newLimitInput.value = refused
            assertTrue(refused, change.inputState.value!!.isError)
        }
        // 800,000 passes all three rules. The store then stops at WaitingPhoneAuthState with one
        // authCompleted event, and the server still holds 500,000.
        change.newLimitInput.value = "800,000"
        change.onClickChange()
        change.store.await<RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState>()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, needsAuth.size)
        assertEquals(500_000L, bank.server.savings.limits[customer] ?: SavingsRoutes.DEFAULT_LIMIT)

        // The phone-auth screens authenticate a transaction and hand its id back.
        bank.server.phoneAuth.transactions["trx-9"] = PhoneAuthRoutes.Trx(customer, "limit").apply { authenticated = true }
        // Launched in the view model's own scope because the function suspends. The store then
        // reaches CompletedState, one success event arrives and the server limit becomes 800,000.
        change.viewModelScope.launch { phoneAuthCompleteCoroutine(change, "trx-9") }
        change.store.await<RemittanceLimitState.CompletedState>()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, completed.size)
        assertEquals(800_000L, bank.server.savings.limits[customer])
    }
}
