package jp.co.qualatro.rgra.feature.top.mypage

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.fixeddeposit.MenuApiImpl
import app.fixeddeposit.NoticeApiImpl
import app.ktor.plugins.StandInBank
import app.menu.state.MyPageStateMachine
import app.menu.state.create
import app.mypage.item.MyPageItem
import app.repository3.MenuRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** My page's view model over the app's my-page machine: the rows are built from the server's my-page info, and a tapped row is handed to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPageTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun rowsComeFromTheServerAndATappedRowIsHandedOn() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val menu = MenuRepositoryImpl(MenuApiImpl(bank.client, bank.config), NoticeApiImpl(bank.client, bank.config), prefs)
        val factory = object : SimpleFactory<MyPageStateMachine> {
            override fun create(arg: String) = create(menu)
        }
        val viewModel = MyPageViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle())
        viewModel.info.observeForever { }
        viewModel.pointsText.observeForever { }

        awaitMain { viewModel.info.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        val deposit = viewModel.contents.filterIsInstance<MyPageItem.AmountItem.Deposit>().single()
        assertEquals(bank.customer.balance, deposit.amount)
        assertEquals(String.format("%,d", viewModel.info.value!!.totalAssets), viewModel.pointsText.value)

        viewModel.openContent(deposit)
        assertSame(deposit, viewModel.contentEvents.value?.contentIfNotHandled)
    }
}
