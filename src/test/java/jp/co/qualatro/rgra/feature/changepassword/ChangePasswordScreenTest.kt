package jp.co.qualatro.rgra.feature.changepassword

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import binding.ChangePasswordBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.resona_auth.AppThemeResonaAuthActivity
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.awaitMain

/** The security password reset, as the settings' reset row opens it (SettingsNavigator.launchForResult). */
@RunWith(AppStartRunner::class)
class ChangePasswordScreenTest {

    private fun ChangePasswordActivity.confirm(tag: String) {
        awaitMain({ "no dialog $tag" }) { supportFragmentManager.findFragmentByTag(tag) != null }
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(R.id.dialog_positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
    }

    @Test
    fun theResetClearsThePasswordAtTheBankAndOpensTheBankAuthenticationToSetANewOne() {
        val server = StartedServer.server
        val customer = server.customers.single()
        server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java,
            Intent(app, ChangePasswordActivity::class.java).putExtra("keyTypeTransition", TransitionType.MODAL)).setup().get()

        DataBindingUtil.getBinding<ChangePasswordBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.confirm("confirmDialogTag")
        awaitMain({ "not reset at the bank" }) { customer !in server.resonaAuth.securityPasswords }
        screen.confirm("successDialogTag")

        val auth = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(AppThemeResonaAuthActivity::class.java.name, auth.component?.className)
        assertEquals(OriginDisp.InitPassword, auth.getParcelableExtra<OriginDisp>("keyOriginalDisp"))
    }
}
