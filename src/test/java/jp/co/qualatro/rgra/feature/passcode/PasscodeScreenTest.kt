package jp.co.qualatro.rgra.feature.passcode

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialog.AndroidUtils
import app.passcode.ui.PasscodeFragmentBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitMain

/** The passcode lock as the app's start shows it: a wrong code counts the tries down, the right one unlocks. */
@RunWith(AppStartRunner::class)
class PasscodeScreenTest {

    @Test
    fun aWrongPasscodeCountsDownTheTriesAndTheRightOneUnlocks() {
        val server = StartedServer.server
        server.branchesAndLoans.tradingStatus[server.customers.single()] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        StartedServer.signIn(passCode = AndroidUtils.sha256Base64("1357")) // stored as the set-up screens store it
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startedScreens().single()).setup().get()
        val screen = DataBindingUtil.getBinding<PasscodeFragmentBinding>(lock.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val keys = with(screen) {
            listOf(numberButton10, numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6, numberButton7, numberButton8, numberButton9)
        }
        fun type(code: String) = code.forEach {
            keys[it - '0'].performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        }

        type("2468")
        awaitMain({ "title: ${screen.titleText.text}" }, Duration.ofMillis(50)) {
            screen.titleText.text == lock.resources.getQuantityString(R.plurals.passcode_retry, 5, 5)
        }
        assertTrue(!lock.isFinishing)

        type("1357")
        awaitMain({ "still locked: ${screen.titleText.text}" }, Duration.ofMillis(50)) { lock.isFinishing }
    }
}
