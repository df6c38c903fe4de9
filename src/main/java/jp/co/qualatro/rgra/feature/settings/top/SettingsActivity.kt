package jp.co.qualatro.rgra.feature.settings.top

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.analytics2.EventTracker
import app.analytics2.ScreenTracker
import app.auth.state.SettingsState
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.selbetra.SettingsBinding
import app.settings.list.SettingsAdapter
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.BiometricHelper

/**
 * Settings top: the rows of SettingsViewModel in a list. A tapped row opens its screen through
 * [router]; the switches go through the view model (biometrics on asks for a biometric first).
 */
class SettingsActivity : SettingsActivityBase(), ErrorDisplay, CommonDialogFragment.CallbackProvider {
    @Inject lateinit var biometricPromptUtil: BiometricHelper
    @Inject lateinit var router: SettingsNavigator
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var screenTracker: ScreenTracker

    private val viewModel: SettingsViewModel by viewModels()
    private val binding: SettingsBinding by lazy { SettingsBinding.inflate(layoutInflater) }

    fun viewModelOf(): SettingsViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        val adapter = SettingsAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        adapter.submitItems(viewModel.items)
        viewModel.itemList.observe(this) { adapter.submitItems(it) }

        viewModel.dismissEvents.observe(this, EventObserver(SettingsActivityFinisher(this)))
        viewModel.contentEvents.observe(this, EventObserver(SettingsEventHandler(this)))
        // Pass code off goes through the pass-code screen; biometrics on through the biometric prompt.
        viewModel.biometricEnableEvents.observe(this, EventObserver(SettingsActivityLauncher(this)))
        viewModel.biometricDisableEvents.observe(this, EventObserver(BiometricSettingLauncher(this)))
        viewModel.errorEvent.observe(this, EventObserver(SettingsActivityErrorHandler(this)))
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(SettingsActivity::class)
    }

    /**
     * Back from the pass-code (4040) or password (3030) screen. The pass code confirmed, the lock goes off: Updating
     * turns the stored setting over and reads the settings again; otherwise the settings are read again.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4040 && resultCode == RESULT_OK) viewModel.profileStateMachine.dispatch(SettingsState.Updating)
        else if (requestCode == 4040 || requestCode == 3030) viewModel.refresh()
    }

    // The enroll button of the no-biometrics dialog (BiometricErrorHandler) opens the security settings.
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            if (tag == "TAG_BIOMETRICS_ERROR" && which == -1) startActivity(Intent().setAction("android.settings.SECURITY_SETTINGS"))
        }

    override fun finish() {
        runWithExitTransition { super.finish() }
    }
}
