/*
 * Hosts the language settings screen with its layout bound to LanguageViewModel. The view model's
 * dismiss event closes the activity, and its next event sends the user to the system language
 * settings. Each resume is reported to the screen tracker, so coming back from settings counts
 * again.
 */
package jp.co.qualatro.rgra.feature.settings.language

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import app.analytics2.ScreenTracker
import app.dialog.EventObserver
import app.selbetra.LanguageSettingsBinding
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import javax.inject.Inject

class LanguageActivity : LanguageActivityBase() {
    @Inject lateinit var screenTracker: ScreenTracker

    private val binding by lazy { LanguageSettingsBinding.inflate(layoutInflater) }
    private val viewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the view model is bound so that any LiveData used by the layout updates only
        // while this activity is active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setContentView(binding.root)

        viewModel.localeEvent.observe(
            this,
            EventObserver { finish() }
        )

        viewModel.restartEvent.observe(
            this,
            EventObserver {
                // The per-app language screen exists from API 33; older versions open the system locale screen
                val isAppLocaleAvailable = Build.VERSION.SDK_INT >= 33
                val intent = Intent().apply {
                    action = if (isAppLocaleAvailable) "android.settings.APP_LOCALE_SETTINGS" else "android.settings.LOCALE_SETTINGS"
                    // On API 33 and above the package URI makes the system open this app's own
                    // language page; the older locale screen takes no data.
                    data = if (isAppLocaleAvailable) Uri.parse("package:$packageName") else null
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // runCatching swallows any failure, such as no activity handling the action, so
                // this screen stays open instead of crashing.
                runCatching { startActivity(intent) }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(LanguageActivity::class)
    }

    override fun finish() {
        runWithExitTransition { super.finish() }
    }
}
