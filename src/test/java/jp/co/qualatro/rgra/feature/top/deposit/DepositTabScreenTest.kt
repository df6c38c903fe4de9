package jp.co.qualatro.rgra.feature.top.deposit

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TopBinding2
import java.time.Duration
import java.time.LocalDate
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await

/** The deposit tab as the app opens it for a signed-in customer: this month's statements, page by page. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class DepositTabScreenTest {

    @Test
    fun theMonthsStatementsPageIn() {
        val server = StartedServer.server
        val customer = server.customers.single()
        // 35 movements on the 1st: with the sample's two, the month needs a second page of the server's 30.
        val first = LocalDate.now().withDayOfMonth(1).atTime(9, 0)
        repeat(35) { customer.transactions += first.plusMinutes(it.toLong()) to 1_000L }
        server.deposits.describe(customer, 2, "月初の入金", "98") // the oldest of them: the second page's
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
        val screen = top.window.decorView
        DataBindingUtil.getBinding<TopBinding2>(top.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .navigation.selectedItemId = Tab.Deposit.id

        screen.await("the first page") { it.text == "入金" && it.isShown }
        val deposit = top.supportFragmentManager.primaryNavigationFragment!!
        val list = deposit.childFragmentManager.fragments.filterIsInstance<DepositDetailsFragment>().single { it.isResumed }.bindingOf().list
        val firstPage = list.adapter!!.itemCount
        // Scrolling to the end asks for the next page.
        list.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        list.scrollBy(0, 100_000)
        screen.await("the second page") { it.text == "月初の入金" }
        assertTrue(list.adapter!!.itemCount > firstPage)
    }
}
