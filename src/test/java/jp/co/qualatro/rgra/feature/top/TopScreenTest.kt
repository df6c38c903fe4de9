package jp.co.qualatro.rgra.feature.top

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TopBinding2
import java.time.Duration
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.common.util.Formatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.await

/** The Top as the app opens it for a signed-in customer: Home's deposit card with its balance, and the tabs. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class TopScreenTest {

    @Test
    fun homeShowsTheDepositBalanceAndTheTabsSwitchAndComeBack() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
        val screen = top.window.decorView

        screen.await("the deposit balance") { it.text == Formatter.Yen.format(customer.balance.toString()) }

        val navigation = DataBindingUtil.getBinding<TopBinding2>(top.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.navigation
        for (tab in listOf(Tab.Deposit, Tab.Analysis, Tab.MyPage, Tab.Home)) {
            navigation.selectedItemId = tab.id
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(tab.tag, top.supportFragmentManager.primaryNavigationFragment?.tag)
        }
        screen.await("the deposit balance again") { it.text == Formatter.Yen.format(customer.balance.toString()) }
    }
}
