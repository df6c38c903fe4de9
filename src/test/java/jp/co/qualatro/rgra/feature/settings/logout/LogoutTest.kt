package jp.co.qualatro.rgra.feature.settings.logout

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.async.AsyncAction
import app.authflow.AuthFlowFactory
import app.authflow.SessionState
import app.authflow.SessionState2
import app.concurrent.CoroutineScopes
import app.di.modules.SimpleFactory
import app.fixeddeposit.AuthApiImpl
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.logout.createLogoutStateMachine
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.FirstStepRepositoryImpl
import app.repository3.UserRepositoryImpl
import app.selbetra.LogoutBindingImpl
import dao.EmergencyErrorDaoImpl
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.testEnv
import stubs.server.unreached
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn

/** Logout from the settings: the dialog's button, then the app-wide machine moves to the user's logout (LoggingOutActivity ends the session). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = MainScope()
    private val bank = StandInBank()

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    @After
    fun stop() {
        scope.cancel()
        bank.close()
    }

    @Test
    fun theLogoutButtonStartsTheUsersLogout() {
        bank.signIn()
        val prefs = devicePreferences(context)
        prefs.firstStepProcess = FirstStepProcess.Complete.order
        val users = UserRepositoryImpl(
            AuthApiImpl(bank.client, bank.config), UserApiImpl(bank.client, bank.config), prefs, unreached(),
            object : AsyncAction { override suspend fun execute() = Unit },
        )
        val app = AuthFlowFactory.create(
            users, unreached(), FirstStepRepositoryImpl(CoroutineScopes.defaultScope, prefs), unreached(),
            EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(context)), testEnv,
        )
        scope.launch { app.initialize() }
        shadowOf(Looper.getMainLooper()).idle()
        app.dispatch(SessionState.InitResult.InitPending)
        awaitMain { app.state is SessionState2.LoginState }
        assertEquals(SessionState2.LoginState.ActiveLoginState::class, app.state::class)

        // LogoutActivity's dialog: its layout and binding over the screen's view model.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = LogoutViewModel(
            object : SimpleFactory<app.logout.LogoutStateMachine> {
                override fun create(arg: String) = createLogoutStateMachine(users)
            },
            app, SavedStateHandle(),
        )
        val binding = LogoutBindingImpl(null, LayoutInflater.from(host).inflate(R.layout.dialog_logout, null))
        host.setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        binding.executePendingBindings()
        binding.logoutButton.performClick()
        assertNotNull(viewModel.logoutEvent.value?.contentIfNotHandled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce

        // What LogoutActivity does on that event.
        viewModel.startLogout()
        awaitMain { app.state is SessionState2.LogoutState }
        assertEquals(SessionState2.LogoutState(LogoutReason.ByUser), app.state)
    }
}
