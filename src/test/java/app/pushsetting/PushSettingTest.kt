package app.pushsetting

import android.app.Application
import app.fixeddeposit.CardApiImpl
import app.fixeddeposit.PushApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.SettingRepositoryImpl
import jp.co.qualatro.rgra.mpp.domain.PushSetting
import jp.co.qualatro.rgra.mpp.domain.PushType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.awaitState
import stubs.server.signIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSettingTest {

    private val bank = StandInBank()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }


    private fun PushSettingStateMachine.await(done: (PushSettingLoadState) -> Boolean): PushSettingLoadState = also { it.awaitState(done) }.state

    @Test
    fun eachKindIsLoadedAndSwitchedOffAtTheServer() {
        bank.signIn()
        val repository = SettingRepositoryImpl(PushApiImpl(bank.client, bank.config), CardApiImpl(bank.client, bank.config))
        val machine = PushSettingStateMachineFactory.create(repository)
        scope.launch { machine.initialize() }
        machine.dispatch(PushSettingState.Initialize)

        val loaded = machine.await { it is PushSettingLoadState.SettingsLoadState.Success }
        assertEquals(
            listOf(PushSetting(PushType.TransferResult, true, false), PushSetting(PushType.TransferFailure, true, false)),
            (loaded as PushSettingLoadState.SettingsLoadState).pushSettings,
        )

        machine.dispatch(PushSettingState.ToggleSetting(PushType.TransferResult, false))
        machine.await { state ->
            state is PushSettingLoadState.SettingsLoadState.Success &&
                state.pushSettings.first { it.type == PushType.TransferResult }.enabled.not()
        }
        assertEquals(false, bank.server.settings.pushSettingOf(bank.customer, "transfer_result"))
        assertEquals(true, bank.server.settings.pushSettingOf(bank.customer, "transfer_failure"))
    }
}
