package jp.co.qualatro.rgra.feature.passcode

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialog.AndroidUtils
import app.passcode.ui.PasscodeFragmentBinding
import app.passcode.ui.PasscodeLogoutFragmentBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitMain
import stubs.server.tap

/** The passcode screens as the app's start shows them: the lock, the forced logout and the settings confirmation. */
@RunWith(AppStartRunner::class)
class PasscodeScreenTest {

    /** Signed in with the passcode 1357 (stored as the set-up screens store it), started: the lock's intent. */
    private fun startLocked(): Intent {
        val server = StartedServer.server
        server.branchesAndLoans.tradingStatus[server.customers.single()] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        StartedServer.signIn(passCode = AndroidUtils.sha256Base64("1357"))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return startedScreens().single()
    }

    private fun Activity.passcode() =
        DataBindingUtil.getBinding<PasscodeFragmentBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun PasscodeFragmentBinding.type(code: String) = code.forEach {
        tap(listOf(numberButton10, numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6, numberButton7, numberButton8, numberButton9)[it - '0'])
    }

    @Test
    fun aWrongPasscodeCountsDownTheTriesAndTheRightOneUnlocks() {
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startLocked()).setup().get()
        val screen = lock.passcode()

        screen.type("2468")
        awaitMain({ "title: ${screen.titleText.text}" }, Duration.ofMillis(50)) {
            screen.titleText.text == lock.resources.getQuantityString(R.plurals.passcode_retry, 5, 5)
        }
        assertTrue(!lock.isFinishing)

        screen.type("1357")
        awaitMain({ "still locked: ${screen.titleText.text}" }, Duration.ofMillis(50)) { lock.isFinishing }
    }

    @Test
    fun theSixthWrongPasscodeOpensTheForcedLogout() {
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startLocked()).setup().get()
        val screen = lock.passcode()
        for (left in 5 downTo 1) {
            screen.type("2468")
            awaitMain({ "title: ${screen.titleText.text}" }, Duration.ofMillis(50)) {
                screen.titleText.text == lock.resources.getQuantityString(R.plurals.passcode_retry, left, left)
            }
        }
        screen.type("2468")
        val opened = startedScreens().last()
        assertEquals(PasscodeLogoutActivity::class.java.name, opened.component?.className)
        // Its button logs the device out; the app starts again at the first step.
        val logout = Robolectric.buildActivity(PasscodeLogoutActivity::class.java, opened).setup().get()
        tap(DataBindingUtil.getBinding<PasscodeLogoutFragmentBinding>(logout.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.logoutButton)
        awaitMain({ "still open" }, Duration.ofMillis(50)) { logout.isFinishing }
        assertEquals(FirstStepActivity::class.java.name, startedScreens().last().component?.className)
    }

    @Test
    fun theSettingsConfirmationHandsBackOkForTheRightPasscode() {
        startLocked()
        val app = RuntimeEnvironment.getApplication()
        val confirm = Robolectric.buildActivity(PasscodeSettingsActivity::class.java, Intent(app, PasscodeSettingsActivity::class.java)).setup().get()
        confirm.passcode().type("1357")
        awaitMain({ "still open" }, Duration.ofMillis(50)) { confirm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
    }
}
