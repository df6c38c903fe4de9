package jp.co.qualatro.rgra.feature.top.deposit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.time.LocalDateTime
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.top.Tab
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The deposit tab of the started app: this month's statement page, from the stand-in bank's books. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class DepositTabScreenTest {

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    @Test
    fun theMonthsStatementListsTheEntriesFromTheServer() {
        val server = StartedServer.server
        val customer = server.customers.single()
        customer.transactions += LocalDateTime.now() to -4_560L // this month's page, whatever the day
        server.deposits.describe(customer, customer.transactions.lastIndex, "カード引出 コンビニ", "99")
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().last()).setup().get()
        top.window.decorView.all().filterIsInstance<BottomNavigationView>().first().selectedItemId = Tab.Deposit.id

        val screen = top.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while (screen.all().filterIsInstance<TextView>().none { it.text == "カード引出 コンビニ" }) {
            check(System.currentTimeMillis() < end) { "no statement shown: " + screen.all().filterIsInstance<TextView>().map { it.text }.toList() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // The withdrawal's amount with its sign, on the same row.
        check(screen.all().filterIsInstance<TextView>().any { it.text == Formatter.SignedYen.format("-4560") })
    }
}
