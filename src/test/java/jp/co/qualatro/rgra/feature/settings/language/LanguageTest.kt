package jp.co.qualatro.rgra.feature.settings.language

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import app.selbetra.LanguageSettingsBindingImpl
import java.time.Duration
import jp.co.qualatro.rgra.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageTest {

    @Test
    fun theButtonAsksForTheSystemLanguageScreen() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = LanguageViewModel()
        // LanguageActivity's layout and binding.
        val binding = LanguageSettingsBindingImpl(null, LayoutInflater.from(host).inflate(R.layout.activity_language, null))
        host.setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        binding.executePendingBindings()

        binding.button.performClick()
        assertNotNull(viewModel.restartEvent.value?.contentIfNotHandled)
        assertNull(viewModel.localeEvent.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
    }
}
