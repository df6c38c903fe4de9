package jp.co.qualatro.rgra.feature.top.mycardsettings

import app.analytics2.ScreenTracker
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.scheduling.jobs.SwitchingCallback
import dagger.hilt.android.AndroidEntryPoint
import databinding.MyCardSettingsBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyCardSettingsActivity :
    MyCardSettingsHiltActivity(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    private val viewModel: MyCardSettingsViewModel by viewModels()
    private val binding: MyCardSettingsBinding by lazy { MyCardSettingsBinding.inflate(layoutInflater) }
    private val adapter: MyCardSettingsListAdapter by lazy { MyCardSettingsListAdapter(viewModel) }

    /**
     * Lazy, so the dialog is only built when the first loading value arrives.
     */
    private val progressDialog by lazy {
        ProgressDialog(
            context = this,
            fragmentManager = supportFragmentManager,
            isCancelable = true,
            callback = null,
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SwitchingCallback(this, 20),
    )

    @Inject
    lateinit var router: MyCardSettingsNavigator

    @Inject
    lateinit var screenTracker: ScreenTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.vm = viewModel
        binding.recyclerView.adapter = adapter

        // Shows the progress dialog while the view model reports loading
        val loading = viewModel.loading
        // This is collected in lifecycleScope, so it keeps running until the activity is
        // destroyed, not only while it is visible.
        lifecycleScope.launch {
            loading.collect { isLoading ->
                if (isLoading) progressDialog.show() else progressDialog.dismiss()
            }
        }

        viewModel.closeEvents.observe(this, EventObserver(FinishActivityAction(this)))
        viewModel.myCards.observe(this, EventObserver(SetCardListAction(this)))
        viewModel.selectedType.observe(this, EventObserver(CardTypeClickAction(this)))
        viewModel.errorEvent.observe(this, EventObserver(ShowErrorAction(this)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen is tracked again.
        screenTracker.trackEvent(MyCardSettingsActivity::class)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(this, throwable)
    }

    override fun finish() {
        // The real finish runs inside the transition wrapper, so every finish path gets the exit
        // transition.
        runWithExitTransition { super.finish() }
    }

    private fun onDialogResult(
        which: Int,
        tag: String?,
    ) {
        // The retryable and unretryable dialogs close the screen whatever button is pressed.
        // Unknown tags are ignored.
        when (tag) {
            "TAG_DIALOG_RETRYABLE",
            "TAG_DIALOG_MPP_UNRETRYABLE",
            -> finish()

            "TAG_DIALOG_MPP_RETRYABLE" -> {
                // On the MPP retryable dialog, only the positive button retries. Any other choice
                // closes the screen.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The retry runs in the view model's scope, so it is not cancelled when the
                    // activity is recreated.
                    viewModel.viewModelScope.launch {
                        viewModel.retryMyCardSettings()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    override fun getCallback(): CommonDialogFragment.ResultCallback {
        // A new callback is made on each call, and it always forwards to this activity's
        // onDialogResult.
        return object : CommonDialogFragment.ResultCallback {
            override fun onResult(
                which: Int,
                tag: String?,
            ) = onDialogResult(which, tag)
        }
    }
}
