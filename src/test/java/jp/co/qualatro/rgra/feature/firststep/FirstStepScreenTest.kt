package jp.co.qualatro.rgra.feature.firststep

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.authflow.SessionState2
import app.firststep.binding.ButtonBarBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.MebukiApplication
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.top.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BankServer
import stubs.server.awaitMain

/** The first step as a fresh install opens it (splash, then its sign-up screen): the inquiry link and the demo. */
@RunWith(AppStartRunner::class)
class FirstStepScreenTest {

    /** Starts the app without a registration and opens the screen it routes to; gives the sign-up screen once shown. */
    private fun signUp(): ButtonBarBinding {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = Robolectric.buildActivity(FirstStepActivity::class.java, startedScreens().single()).setup().get()
        var shown: Fragment? = null
        awaitMain({ "shown: $shown" }) {
            shown = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
                ?.childFragmentManager?.primaryNavigationFragment
            shown is SignUpFragment
        }
        return DataBindingUtil.findBinding(shown!!.requireView())!!
    }

    private fun afterTheClickDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun theSignUpsInquiryLinkOpensTheInquiryScreen() {
        val screen = signUp()
        screen.toolbar.menu.performIdentifierAction(R.id.menu_inquiry, 0)
        afterTheClickDebounce()
        assertEquals(InquiryActivity::class.java.name, startedScreens().single().component?.className)
    }

    @Test
    fun theDemoSignsInWithTheBanksDemoAccountAndOpensTheTop() {
        StartedServer.server.customers += BankServer.demoCustomer()
        val screen = signUp()
        screen.button2.performClick()
        afterTheClickDebounce()
        assertEquals(TopActivity::class.java.name, startedScreens().single().component?.className)
        val app = RuntimeEnvironment.getApplication() as MebukiApplication
        assertTrue(app.stateMachine.state is SessionState2.LoginState.ViewFlags)
    }
}
