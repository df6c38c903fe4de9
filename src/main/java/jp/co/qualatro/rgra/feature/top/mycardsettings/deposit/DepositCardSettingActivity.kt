/*
 * Hosts the deposit card setting screen and ties the data-bound layout to
 * DepositCardSettingViewModel. Callers start it through launch, passing the card hash and optional
 * deposit parameters as intent extras. In onCreate it observes the view model: the loading flag
 * shows or hides a progress dialog, and the close, error and success events go to action objects.
 * Dialog results are routed by tag. A retryable tag reruns resolveError, an unretryable tag closes
 * the screen, and a hash error closes it with result code 2. Every finish goes through an exit
 * transition.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import account.product.Product
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenTracker
import app.databinding.DepositCardSettingBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.ViewUtils
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import kotlinx.coroutines.launch

class DepositCardSettingActivity : DepositHiltActivity(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    @Inject
    lateinit var screenTracker: ScreenTracker

    companion object {
        fun launch(
                context: Context,
                launcher: ActivityResultLauncher<Intent>,
                cardHash: String,
                keyParameters: Product.Deposit?
        ) {
            val intent = Intent(context, DepositCardSettingActivity::class.java)
            intent.putExtra("keyInfo", cardHash)

            // The keyParameters extra is added only when it is non-null, so a null argument leaves
            // the intent without that extra at all.
            if (keyParameters != null) {
                intent.putExtra("keyParameters", keyParameters)
            }

            launcher.launch(intent, null)
        }
    }

    private val binding by lazy {
        DepositCardSettingBinding.inflate(layoutInflater)
    }

    private val viewModel: DepositCardSettingViewModel by viewModels()

    private val progressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, true, null)
    }

    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback {
        requestCode, tag -> onDialogResult(requestCode, tag)
    }

    /**
     * The branch is chosen by tag alone, and requestCode is ignored. A null or unlisted tag does
     * nothing and leaves the screen open.
     */
    private fun onDialogResult(requestCode: Int, tag: String?) {
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                // Retry the failed request
                viewModel.viewModelScope.launch {
                    viewModel.resolveError()
                }
            }

            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                finish()
            }

            "TAG_DIALOG_HASH_ERROR" -> {
                // Sets result code 2 with no data before closing, so the caller can tell this exit
                // apart from a plain back or cancel.
                setResult(2)
                finish()
            }

            "TAG_DIALOG_RETRYABLE" -> {
                // Retry the failed request
                viewModel.viewModelScope.launch {
                    viewModel.resolveError()
                }
            }
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * This reaches the platform finish. The overridden finish below delegates here after the
     * transition, so calling finish() in this method would loop back into the transition.
     */
    private fun finishBase() {
        super.finish()
    }

    override fun finish() {
        // Dialog closes, the close event and any other finish() call all pass through this
        // transition before the activity actually ends.
        runWithExitTransition { finishBase() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model and lifecycle owner are bound before setContentView so the layout's
        // LiveData expressions update from the start.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this@DepositCardSettingActivity

        ViewUtils.applyAmountFormat(binding.input)

        setContentView(binding.root)

        viewModel.isLoading.observe(this) { isLoading -> onLoadingChanged(isLoading) }

        viewModel.closeEvent.observe(this, EventObserver(FinishActivityAction(this)))
        viewModel.errorEvent.observe(this, EventObserver(ErrorDialogAction(this)))
        viewModel.isSuccess.observe(this, EventObserver(SetResultAction(this)))
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked on every resume, so coming back from another screen counts again.
        screenTracker.trackEvent(DepositCardSettingActivity::class)
    }
}
