package jp.co.qualatro.rgra.feature.firststep.email

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.firststep.binding.InputEmailFragmentBindingImpl
import app.input.parsers.StationNoLookupImpl
import app.mail.MailAddress
import java.time.Duration
import jp.co.qualatro.rgra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputEmailTest {

    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun theAddressMustBeEnteredTwiceAlikeBeforeItIsReturned() {
        val viewModel = InputEmailViewModel(StationNoLookupImpl(), SavedStateHandle())
        // The second-entry screen, as the first step's data-binding mapper builds it for fragment_input_email_again.
        val themed = ContextThemeWrapper(host, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val binding = InputEmailFragmentBindingImpl(null, LayoutInflater.from(themed).inflate(R.layout.fragment_input_email_again, null))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        viewModel.resultEvent.observeForever { }

        viewModel.email.value = "taro@example.jp"
        binding.emailEditText.setText("taro@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertFalse(binding.submitFab.isEnabled)

        binding.emailEditText.setText("taro@example.jp")
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertTrue(binding.submitFab.isEnabled)
        assertNull(viewModel.resultEvent.value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        binding.submitFab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MailAddress("taro@example.jp"), viewModel.resultEvent.value?.contentIfNotHandled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce, for the next test
    }
}
