/*
 * Hosts the fixed-deposit top screen: it sets the inflated binding as content, sends view model
 * error events to a dialog handler, and turns dialog results back into view model calls or a
 * finish. Most branches depend on viewModel.isLoaded(). Once loaded, errors are resolved in place.
 * Before that, the screen either retries the load or closes. The navigation listener is attached
 * in onResume and detached in onPause, so it only receives destination changes while the activity
 * is in the foreground.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import app.analytics2.ScreenTransitionListener
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.databinding2.ListItemBinding
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import kotlinx.coroutines.launch

class FixedDepositTopActivity :
    FixedDepositTopActivityBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    private val viewModel: FixedDepositTopViewModel by viewModels()

    private val binding by lazy {
        ListItemBinding.inflate(layoutInflater)
    }

    /**
     * Must be assigned before the first onResume, or the lateinit read there throws.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    /**
     * Each read builds a new callback that captures this activity, so every dialog result reaches
     * handleDialogResult with the current view model.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() =
            CommonDialogFragment.ResultCallback { resultCode, tag ->
                handleDialogResult(this, resultCode, tag)
            }

    // Once the screen has loaded, the error is shown on this activity; otherwise the finishing variant is used.
    override fun logRetryable(throwable: RetryableException) {
        if (viewModel.isLoaded()) {
            showRetryableDialog(throwable)
        } else {
            showRetryableWithRetryDialog(throwable)
        }
    }

    override fun finish() {
        // Every finish, including those triggered from handleDialogResult, goes through
        // runWithExitTransition before the real finish.
        runWithExitTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Observed with the activity as owner, so errors are delivered only while the activity is
        // at least started.
        viewModel.errorEvent.observe(
            this,
            EventObserver(ErrorDialogHandler(this)),
        )
    }

    override fun onPause() {
        super.onPause()

        // Paired with the add in onResume, so the same listener instance is never registered
        // twice.
        findNavController(R.id.container)
            .removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.container)
            .addOnDestinationChangedListener(destinationChangeListener)
    }

    companion object {
        var stateMachineKey: String? = null

        private fun handleDialogResult(
            activity: FixedDepositTopActivity,
            resultCode: Int,
            tag: String?,
        ) {
            // Tags not listed here fall through and are ignored.
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    // Once loaded, the result code is not checked, so either button only clears
                    // the error.
                    if (activity.viewModel.isLoaded()) {
                        // Launched in viewModelScope, so the call runs in the view model's scope
                        // rather than the activity's.
                        activity.viewModel.viewModelScope.launch {
                            activity.viewModel.resolveError()
                        }
                    } else {
                        // Before loading completes, RESULT_OK retries the load. Any other code,
                        // such as a cancel, closes the screen.
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                activity.viewModel.viewModelScope.launch {
                                    activity.viewModel.retry()
                                }
                            }

                            else -> {
                                activity.finish()
                            }
                        }
                    }
                }

                "TAG_DIALOG_MPP_UNRETRYABLE" -> activity.finish()

                "TAG_DIALOG_RETRYABLE" -> {
                    // Unlike the MPP variant, this tag offers no retry before loading, so it
                    // closes the screen.
                    if (activity.viewModel.isLoaded()) {
                        activity.viewModel.viewModelScope.launch {
                            activity.viewModel.resolveError()
                        }
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }
}
