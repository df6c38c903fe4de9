package jp.co.qualatro.rgra.feature.fixeddeposit.top

import app.navigation2.FixedDepositTopNavigator
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivity
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FixedDepositTopBinding4
import app.di.modules.SimpleFactory
import app.dialog.EventObserver
import app.fixeddeposit.MenuApiImpl
import app.fixeddeposit.NoticeApiImpl
import app.fixeddeposit.top.FixedDepositTopStateMachine
import app.fixeddeposit.top.createStateMachine
import app.ktor.plugins.StandInBank
import app.repository3.MenuRepositoryImpl
import app.savings.appStateMachine
import app.savings.standIn
import com.xwray.groupie.viewbinding.GroupieViewHolder
import deposit.DepositContent
import java.time.Duration
import java.time.LocalDate
import jp.co.qualatro.rgra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recycler.FixedDepositTopAdapter
import stubs.server.SavingsRoutes
import stubs.server.awaitMain
import stubs.server.signIn

/**
 * The fixed-deposit top as its fragment joins it: the view model loads the accounts from the
 * stand-in bank through FixedDepositTopStateMachine, the adapter lists them, and a tap on a row
 * asks the screen to open that account's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FixedDepositTopScreenTest {

    private val bank = StandInBank().apply { signIn() }

    @After
    fun tearDown() = bank.close()

    @Test
    fun topListsTheAccountsAndARowTapOpensItsDetail() {
        bank.server.savings.accounts[bank.customer] = mutableListOf(
            SavingsRoutes.SavingsAccount(bank.customer.branchNo, "7000001").apply {
                deposits += SavingsRoutes.Deposit("S1", LocalDate.now(), 30_000)
            }
        )
        val menu = MenuRepositoryImpl(MenuApiImpl(bank.client, bank.config), NoticeApiImpl(bank.client, bank.config), standIn())
        val viewModel = FixedDepositTopViewModel(appStateMachine(), object : SimpleFactory<FixedDepositTopStateMachine> {
            override fun create(arg: String) = createStateMachine(menu)
        }, SavedStateHandle())

        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = FixedDepositTopAdapter(viewModel)
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        viewModel.depositsEvents.observe(host, EventObserver { adapter.refresh() })
        val opened = mutableListOf<DepositContent>()
        viewModel.contentEvents.observe(host, EventObserver { opened += it })

        awaitMain { adapter.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The total header, the savings account's row and the offer to open another savings account.
        assertEquals(3, adapter.itemCount)
        val holder = list.findViewHolderForAdapterPosition(1) as GroupieViewHolder<*>
        val row = holder.binding as FixedDepositTopBinding4
        assertEquals(host.getString(R.string.fixed_deposit_balance_format, "30,000"), row.balanceText.text.toString())

        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DepositContent(FixedDepositAccountType.SAVINGS, "7000001", "30,000", "1")), opened)
        // The fragment's router (AccountActionRunnable) opens that account's savings detail.
        FixedDepositTopNavigator().openSavingsDetail(host, opened.single().accountId)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(SavingsActivity::class.java.name, started.component?.className)
        assertEquals("7000001", started.getStringExtra("keyAccountNo"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce, for the next test
    }
}
