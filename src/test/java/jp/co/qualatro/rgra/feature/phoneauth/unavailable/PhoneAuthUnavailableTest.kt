/*
 * Opens PhoneAuthUnavailableActivity once for each PhoneAuthAvailability value passed under
 * keyAuthAvailability, and checks the fragment the nav host shows first. Each call to open builds
 * a fresh activity. For NotRegistration the test also taps the retry button and expects a VIEW
 * intent to the help URL string resource.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.phoneauth.databinding.PhoneAuthUnavailableOtherBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.tap

/** PhoneAuthUnavailableActivity as the settings navigator opens it, with keyAuthAvailability: each availability's screen. */
@RunWith(AppStartRunner::class)
class PhoneAuthUnavailableTest {

    /** The screen that the activity opened for [availability] shows first. */
    private fun open(availability: PhoneAuthAvailability): Fragment {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(PhoneAuthUnavailableActivity::class.java,
            Intent(app, PhoneAuthUnavailableActivity::class.java).putExtra("keyAuthAvailability", availability)).setup().get()
        // The primary navigation fragment is the screen the activity chose for the availability.
        return screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun eachAvailabilityOpensItsScreenAndTheNotRegisteredOneOpensTheRegistrationHelp() {
        // Sign-in happens once, before any of the three activities is built.
        startSignedIn()
        assertTrue(open(PhoneAuthAvailability.Maintenance) is PhoneAuthMaintenanceFragment)
        assertTrue(open(PhoneAuthAvailability.AuthUnavailable) is PhoneAuthUnavailableFragment)
        val notRegistered = open(PhoneAuthAvailability.NotRegistration) as PhoneAuthNotRegistrationFragment
        tap(DataBindingUtil.findBinding<PhoneAuthUnavailableOtherBinding>(notRegistered.requireView())!!.retryButton)
        val opened = shadowOf(notRegistered.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected URL is read from the same resource the app uses, so the check holds
        // whatever text the resource has.
        assertEquals(notRegistered.getString(R.string.unregistered_kyc_help_url), opened.dataString)
    }
}
