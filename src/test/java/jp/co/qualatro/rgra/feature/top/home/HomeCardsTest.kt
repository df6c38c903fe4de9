package jp.co.qualatro.rgra.feature.top.home

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.card.MyCardTopStateMachine
import app.card.StateBindingsRegistrar
import app.databinding.DepositValueBinding
import app.databinding.HomeBinding
import app.di.modules.SimpleFactory
import app.fixeddeposit.MycardApiImpl
import app.fixeddeposit.OrdinaryDepositApiImpl
import app.home.deposit.DepositCardViewModel
import app.ktor.plugins.StandInBank
import app.mail.contract.MailAddressService
import app.mycard.ui.MyCardAction
import app.repository3.MyCardRepositoryImpl
import app.repository3.UserRepositoryImpl
import jp.co.qualatro.rgra.R
import mycard.notice.NoticeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.awaitMain
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** Home's "my cards": the list comes from the server and a card opens its feature (my card settings and the action sheet: MyCardSettingsScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardsTest {

    /**
     * Each test instance gets a fresh signed-in bank, closed after each test.
     */
    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    /**
     * Idles the main looper once the condition holds, so work posted with the update runs before
     * the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        awaitMain(done = done)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cardsLoadAndOpenTheirFeature() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val users = UserRepositoryImpl(unreached(), unreached(), prefs, unreached(), unreached())
        // Only prefs and the two APIs over the bank's client are given; the five other slots get
        // unreached().
        val cards = MyCardRepositoryImpl(
            prefs, MycardApiImpl(bank.client, bank.config), OrdinaryDepositApiImpl(bank.client, bank.config),
            unreached(), unreached(), unreached(), unreached(), unreached(),
        )
        // Supplies the address "taro"; updatePassword throws if it is ever called.
        val mail = object : MailAddressService {
            override val address = "taro"
            override suspend fun updatePassword(password: String) = error("not used")
        }
        val factory = object : SimpleFactory<MyCardTopStateMachine> {
            // Ignores its argument and makes a new state machine on each call, with
            // StateBindingsRegistrar as its init.
            override fun create(arg: String) = MyCardTopStateMachine(users, cards, mail, init = StateBindingsRegistrar)
        }
        val viewModel = HomeViewModel(appStateMachine(context, prefs, users), factory, SavedStateHandle())
        // Both LiveData get observers so they stay active, and navigationEvent.value can be read
        // at the end.
        viewModel.updateMyCard.observeForever { }
        viewModel.navigationEvent.observeForever { }

        // The cards come in the server's order: the notice first, then the deposit and the ATM search.
        waitFor { viewModel.transactions.size == 3 }
        // Only the first two cards' types are checked; the count of three covers the ATM search.
        assertTrue(viewModel.transactions[0] is NoticeViewModel)
        assertTrue(viewModel.transactions[1] is DepositCardViewModel)

        // The deposit card opens the deposit tab.
        val deposit = viewModel.transactions[1].state.smState.card
        // Passes the card held in the deposit card's state-machine state.
        viewModel.showAccount(deposit)
        assertSame(MyCardAction.HomeAction, viewModel.navigationEvent.value?.contentIfNotHandled)
    }

    @Test
    fun depositRowsAndSavingCardsBindBeforeTheirModelIsSet() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val row = DepositValueBinding.inflate(inflater)
        // No variable has been set, so the bindings run against a null model; the divider ends up
        // GONE.
        row.executePendingBindings()
        assertEquals(View.GONE, row.divider.visibility)
        // The test passes if running the saving card's pending bindings with no model does not
        // throw.
        HomeBinding(null, inflater.inflate(R.layout.item_my_card_saving_deposit, null)).executePendingBindings()
    }
}
