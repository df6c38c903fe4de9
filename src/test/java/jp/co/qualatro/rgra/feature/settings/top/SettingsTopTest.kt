package jp.co.qualatro.rgra.feature.settings.top

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.async.AsyncAction
import app.auth.state.SettingTopStateMachine
import app.auth.state.createAppStore
import app.di.modules.SimpleFactory
import app.fixeddeposit.AuthApiImpl
import app.fixeddeposit.MenuApiImpl
import app.fixeddeposit.NoticeApiImpl
import app.fixeddeposit.UserApiImpl
import app.keymanager.AuthKeyPairDao
import app.ktor.plugins.StandInBank
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import app.repository3.MenuRepositoryImpl
import app.repository3.ResonaAuthRepositoryImpl
import app.repository3.UserRepositoryImpl
import app.selbetra.SettingsBindingImpl
import app.settings.list.SettingsItem
import app.settings.list.SwitchItem
import app.selbetra.SettingRowBindingImpl
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.BiometricHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import di.AppModule
import di.ErrorHandler
import jp.co.qualatro.rgra.app.InstanceHolder
import stubs.server.appStateMachine
import stubs.server.testEnv
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** Settings top: its rows come from the security settings and the server's open services; the pass-code switch is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTopTest {

    private val bank = StandInBank()

    @After
    fun stop() = bank.close()

    private fun idleUntil(done: () -> Boolean, state: () -> Any? = { null }) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("never happened: ${state()}")
    }

    @Test
    fun rowsFollowTheSettingsAndThePassCodeSwitchIsSaved() {
        val context = RuntimeEnvironment.getApplication()
        bank.signIn()
        val prefs = devicePreferences(context)
        // What MebukiApplication does first: the app-wide module the view model's key lookup goes through.
        AppModule.initialize(context, testEnv, InstanceHolder.INSTANCE, ErrorHandler { })
        val users = UserRepositoryImpl(
            AuthApiImpl(bank.client, bank.config), UserApiImpl(bank.client, bank.config), prefs, unreached(),
            object : AsyncAction { override suspend fun execute() {} },
        )
        val viewModel = SettingsViewModel(
            appStateMachine(context, prefs, users),
            object : SimpleFactory<SettingTopStateMachine> {
                override fun create(arg: String) = createAppStore(
                    users,
                    MenuRepositoryImpl(MenuApiImpl(bank.client, bank.config), NoticeApiImpl(bank.client, bank.config), prefs),
                    ResonaAuthRepositoryImpl(
                        UserApiImpl(bank.client, bank.config), bank.di.direct.instance(), prefs,
                        AuthKeyPairDao(Alias.RGRA, object : RgraKeyAliasGateway {
                            override var authAlias: String? = null
                            override var rgraAlias: String? = null
                        }, object : RgraKeyExpirationGateway {}),
                    ),
                )
            },
            SavedStateHandle(),
            BiometricHelper(context),
        )

        // SettingsActivity's layout and binding (its list rows need the app-wide binding mapper, not built yet).
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = SettingsBindingImpl(null, LayoutInflater.from(host).inflate(R.layout.activity_settings, null))
        host.setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        var rows: List<SettingsItem> = viewModel.items
        viewModel.itemList.observe(host) { rows = it }
        idleUntil({ rows !== viewModel.items }) { viewModel.profileStateMachine.state }

        // The pass-code switch starts off; the remittance limit row is there because the server offers that service.
        val passCode = rows.filterIsInstance<SettingsItem.SwitchItem.UsagePassCode>().single()
        assertEquals(false, passCode.isChecked)
        assertTrue(rows.any { it is SettingsItem.DividerItem.ChangeRemittanceLimit })

        // Tapping the pass-code row (its list item as SettingsAdapter makes it) turns the pass code on: stored,
        // and the row shows it on.
        val item = SwitchItem(passCode, viewModel)
        val row = SettingRowBindingImpl(null, LayoutInflater.from(host).inflate(item.layout, null))
        item.bindItem(row, 0)
        host.setContentView(row.root) // attached, so the click debounce's reset runs
        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        idleUntil({ rows.filterIsInstance<SettingsItem.SwitchItem.UsagePassCode>().single().isChecked }) { viewModel.profileStateMachine.state }
        assertEquals(true, prefs.shouldLock)
    }
}
