/*
 * Runs the trading-status flow as the app starts it for a signed-in customer who has no trading
 * status yet. The splash starts the trading-status activity, which is built from that very intent.
 * Its nav host then moves from purposes to occupation to the registration review. The helpers walk
 * the view tree and advance the main looper past the click debounce between steps. After the
 * agreement row is ticked and submit is pressed, the test waits for the screen to finish, reads
 * what the server saved, and resumes the splash, which should then start the Top.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.spinner.RegisterListBinding
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.SelectOccupationFragment
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.labelResId
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragment
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.awaitMain
import stubs.server.tap

/** The trading-status screens as the app opens them for a signed-in customer who has none yet. */
@RunWith(AppStartRunner::class)
class TradingStatusScreenTest {

    /**
     * idleFor advances the looper's clock by 500 ms as well as running ready tasks, so debounced
     * clicks are let through.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce

    /**
     * A lazy pre-order walk: each view comes before its children, and non-groups end the
     * recursion.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /**
     * Returns the first view of type V in that order that passes match, or null if none does.
     */
    private inline fun <reified V : View> View.find(crossinline match: (V) -> Boolean = { true }): V? =
        all().filterIsInstance<V>().firstOrNull { match(it) }

    /** Taps the list row showing [text]. */
    private fun View.tapRow(text: String) = tap(checkNotNull(find<TextView> { it.text == text }) { "no row '$text'" })

    @Test
    fun purposeOccupationAndAgreementAreSavedAtTheServerAndTheTopOpens() {
        // The customer must be signed in before the splash starts, or it would not route to the
        // trading-status screen.
        StartedServer.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // single fails if the splash started no screen or more than one.
        val opened = startedScreens().single()
        assertEquals(TradingStatusActivity::class.java.name, opened.component?.className)
        splash.pause().stop() // covered by the trading-status screen, as on a device
        val activity = Robolectric.buildActivity(TradingStatusActivity::class.java, opened).setup().get()
        idle()
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.ly_fragment_container) as NavHostFragment).childFragmentManager
        // This is a function because each navigation replaces the primary fragment, so a captured
        // reference would go stale.
        fun screen(): Fragment = screens.primaryNavigationFragment!!

        screen().requireView().tapRow(activity.getString(R.string.item_purposeOfTrading_expenses))
        // The button must already be enabled by the ticked purpose before it is clicked.
        screen().requireView().find<FloatingActionButton>()!!.also { assertTrue(it.isEnabled) }.performClick()
        idle()
        assertTrue(screen() is SelectOccupationFragment)
        assertNotNull(screen().requireView().find<TextView> { it.text == "Your occupation" }) // the section title, no raw "%s"
        screen().requireView().tapRow(activity.getString(OccupationClass.Executive.labelResId))
        screen().requireView().find<FloatingActionButton>()!!.also { assertTrue(it.isEnabled) }.performClick()
        idle()
        assertTrue(screen() is RegisterFragment)
        val register = screen().requireView()
        assertNotNull(register.find<TextView> { it.text == "Review your registration" })
        val submit = DataBindingUtil.getBinding<RegisterListBinding>(register)!!.submitButton
        // Submit stays off until the agreement is ticked.
        assertFalse(submit.isEnabled)
        val list = register.find<androidx.recyclerview.widget.RecyclerView>()!!
        // The agreement row is the list's last child; this relies on all rows being laid out.
        list.getChildAt(list.childCount - 1).performClick() // the agreement row
        idle()
        assertTrue(submit.isEnabled)
        submit.performClick()

        // Saved, the screen shows its completion, closes, and the splash under it goes on to the Top.
        awaitMain({ "the trading-status screen stayed open" }, Duration.ofMillis(50)) { activity.isFinishing }
        val server = StartedServer.server
        // getValue throws if the server stored no trading status for the customer.
        val saved = server.branchesAndLoans.tradingStatus.getValue(server.customers.single())
        // Resuming the splash only now matches a device, where it runs again once the covering
        // screen is gone.
        splash.start().resume()
        val top = startedScreens().single().component?.className
        assertEquals(listOf(TradingPurpose.Expenses.code), saved.purposes)
        assertEquals(OccupationClass.Executive.code, saved.occupation)
        assertEquals(TopActivity::class.java.name, top)
        // Lets the Top's pending main-thread work run before the test ends.
        idle()
    }
}
