/*
 * Runs the app from its splash with a demo customer on the stub server: the splash leads to the
 * first-step screen, its sign-up page's second button starts the demo Top, and tapping the Top's
 * title view must finish the Top and start the first step again. Each screen is built from the
 * intent the previous one started, as read by startedScreens().
 */
package jp.co.qualatro.rgra.feature.top

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TopBinding2
import app.firststep.binding.ButtonBarBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.server.BankServer
import stubs.server.awaitMain
import stubs.server.tap

/** The demo's Top as the app opens it from the sign-up screen: its demo title closes the demo, back to the first step. */
@RunWith(AppStartRunner::class)
class TopDemoScreenTest {

    @Test
    fun closingTheDemoReturnsToTheFirstStepAndClosesTheTop() {
        // The demo customer must be on the server before the splash runs.
        StartedServer.server.customers += BankServer.demoCustomer()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val firstStep = Robolectric.buildActivity(FirstStepActivity::class.java, startedScreens().single()).setup().get()
        var signUp: ButtonBarBinding? = null
        // Polls until the nav host's shown fragment has a view bound with ButtonBarBinding, which
        // happens only once the sign-up page is laid out.
        awaitMain {
            val shown = firstStep.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
                ?.childFragmentManager?.primaryNavigationFragment?.view
            signUp = shown?.let { DataBindingUtil.findBinding(it) }
            signUp != null
        }
        tap(signUp!!.button2) // the demo

        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
        // The Top's content root carries its TopBinding2, which exposes the title view.
        val binding = DataBindingUtil.getBinding<TopBinding2>(top.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        tap(binding.titleView) // the demo's title bar closes it
        awaitMain { top.isFinishing }
        // The newest started intent is the first step's.
        assertEquals(FirstStepActivity::class.java.name, startedScreens().last().component?.className)
        assertTrue(top.isFinishing)
    }
}
