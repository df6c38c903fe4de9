/*
 * Hosts the remittance limit top screen and connects its view model's LiveData to navigation,
 * closing, a progress dialog and error dialogs. Retry, reload and refresh requests reach the view
 * model's state machine as LimitEvent dispatches launched in the view model scope. A child screen
 * opened through the result launcher reports back through its result code, which either closes
 * this screen with success or triggers a refresh.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.selbetra.RemittanceLimitTopBinding
import kotlinx.coroutines.launch
import app.remittance.LimitEvent

class RemittanceLimitTopActivity : RemittanceLimitTopActivityBase(), ErrorDisplay, CommonDialogFragment.CallbackProvider {

    internal val viewModel: RemittanceLimitTopViewModel by viewModels()

    private val binding by lazy { RemittanceLimitTopBinding.inflate(layoutInflater) }

    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }

    /**
     * Registration happens as a field initializer because registerForActivityResult must be called
     * before the activity is started.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { it.onActivityResult() }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> which.onDialogResult(tag) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.navigateEvent.observe(this, EventObserver(OpenChangeLimitHandler(this)))
        viewModel.closeEvent.observe(this, EventObserver(::onClose))
        // The progress dialog is shown while hasError is true and dismissed when it turns false.
        viewModel.hasError.observe(this) { it.onErrorChanged() }
        viewModel.errorEvent.observe(this, EventObserver(::onLoadError))
    }

    /**
     * Every finish in this class goes through the exit transition, including the calls made from
     * dialog results and activity results.
     */
    override fun finish() = runWithExitTransition { super.finish() }

    private fun Int.onDialogResult(tag: String?) {
        when (tag) {
            "TAG_DIALOG_RETRYABLE" -> finish()
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                when (this) {
                    // A positive click on the retryable MPP dialog sends Reload to the state
                    // machine; dispatch runs in a coroutine in the view model scope.
                    DialogInterface.BUTTON_POSITIVE -> viewModel.viewModelScope.launch {
                        viewModel.stateMachine.dispatch(LimitEvent.Reload)
                    }
                    else -> finish()
                }
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()
        }
    }

    private fun ActivityResult.onActivityResult() {
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK is passed on to this activity's caller before the screen closes.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // result code 2 asks for the limit info to be loaded again
            if (resultCode == 2) {
                // Any result code other than RESULT_OK or 2, such as RESULT_CANCELED, leaves the
                // screen unchanged.
                viewModel.viewModelScope.launch {
                    viewModel.stateMachine.dispatch(LimitEvent.Refresh)
                }
            }
        }
    }

    private fun Boolean.onErrorChanged() {
        if (this) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    private fun onClose(unit: Unit) {
        finish()
    }

    private fun onNavigate(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * Load errors are shown through the shared ErrorDisplay handling, with this activity as both
     * host and context.
     */
    private fun onLoadError(throwable: Throwable) {
        handleError(this, this, throwable)
    }
}
