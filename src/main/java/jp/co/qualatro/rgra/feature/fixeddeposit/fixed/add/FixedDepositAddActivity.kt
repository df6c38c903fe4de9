/*
 * Hosts the fixed deposit add flow by observing three view model values. The processing flag shows
 * or hides a progress dialog, readiness rebuilds the nav host, and error events reach the error
 * display only while the flow state is failed. Dialog results come back through the callback: a
 * positive answer on the retryable dialog dispatches a retry, and every other outcome finishes the
 * activity.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import account.opening.DepositAction
import account.opening.FlowState
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenTransitionListener
import app.api.errors.BaseApiException
import app.api.errors.ExpiredRGRAAuthCodeException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.api.errors.UnretryableMppException
import app.databinding2.FrameBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.createNavHost
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import kotlinx.coroutines.launch

class FixedDepositAddActivity : FixedDepositAddActivityBase(), ErrorDisplay,
    CommonDialogFragment.CallbackProvider {
    private val viewModel by viewModels<FixedDepositAddViewModel>()
    private val binding by lazy { FrameBinding.inflate(layoutInflater) }
    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }
    /**
     * Must be assigned before the readiness observer first runs, because every rebuilt nav host
     * receives it, and reading it while it is unset throws.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.isProcessing.observe(this) { isProcessing: Boolean ->
            if (isProcessing) progressDialog.show() else progressDialog.dismiss()
        }

        // The nav host is rebuilt on every emission. False (the flow ended without an offer, Done)
        // loads the graph of the unavailable notice.
        viewModel.isReadyToSubmit.observe(this) { transit: Boolean ->
            val navGraphId =
                if (transit) R.navigation.fixed_deposit_add else R.navigation.nav_graph_empty
            createNavHost(
                binding.root.id,
                navGraphId,
                destinationChangeListener
            )
        }

        // While the state is not failed, the event's content is never read, so it is not marked as
        // handled.
        viewModel.errorEvent.observe(this) { event ->
            if (viewModel.getState() is FlowState.Failed) {
                event.contentIfNotHandled?.let { error ->
                    handleError(this, this, error)
                }
            }
        }
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * Each read builds a new callback, and the dialog tag picks the outcome.
     */
    override val callback: CommonDialogFragment.ResultCallback get() {
        return CommonDialogFragment.ResultCallback { positiveClick, tag ->
            if (tag == "TAG_DIALOG_MPP_RETRYABLE") {
                // Button codes other than positive and negative do nothing.
                when (positiveClick) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // The dispatch suspends, so it runs in the view model's scope rather than
                        // the activity's.
                        viewModel.viewModelScope.launch {
                            viewModel.store.dispatch(DepositAction.Retry)
                        }
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        runWithDefaultTransition { finish() }
                    }
                }
            } else if (tag == "TAG_DIALOG_UNRETRYABLE") {
                // The unretryable dialog and any unknown tag both close the activity.
                runWithDefaultTransition { finish() }
            } else {
                runWithDefaultTransition { finish() }
            }
        }
    }

    companion object {
        /**
         * Launches through the given launcher so that the caller gets the result, and passes the
         * account number, which may be null, and the type as extras.
         */
        fun start(
            context: Context?,
            launcher: ActivityResultLauncher<Intent>,
            keyAccountNo: String?,
            keyType: FixedDepositAddType
        ) {
            val intent = Intent(context, FixedDepositAddActivity::class.java).apply {
                putExtra("keyAccountNo", keyAccountNo)
                putExtra("keyType", keyType)
            }
            launcher.launch(intent)
        }
    }
}
