package jp.co.qualatro.rgra.feature.phoneauth.unavailable

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.dialog.AndroidUtils
import app.phoneauth.databinding.PhoneAuthUnavailableOtherBindingImpl
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The not-registered screen of PhoneAuthUnavailableActivity, opened with keyAuthAvailability. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneAuthUnavailableTest {

    @Test
    fun notRegisteredScreenOpensTheRegistrationHelp() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = PhoneAuthUnavailableViewModel(
            SavedStateHandle(mapOf("keyAuthAvailability" to PhoneAuthAvailability.NotRegistration))
        )
        assertEquals(PhoneAuthAvailability.NotRegistration, viewModel.availability)
        // The fragment's layout and binding, as the data-binding mapper builds them.
        val binding = PhoneAuthUnavailableOtherBindingImpl(
            null, LayoutInflater.from(host).inflate(R.layout.fragment_phone_auth_not_registration, null)
        )
        host.setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        binding.executePendingBindings()

        binding.retryButton.performClick()
        assertNotNull(viewModel.notRegistrationEvent.value?.contentIfNotHandled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        // PhoneAuthNotRegistrationFragment answers the event with the help page.
        AndroidUtils.openUrlFromResource(host, R.string.unregistered_kyc_help_url)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(host.getString(R.string.unregistered_kyc_help_url), opened.dataString)
    }
}
