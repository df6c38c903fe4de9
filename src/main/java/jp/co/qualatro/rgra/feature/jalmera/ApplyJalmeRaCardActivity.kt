/*
 * Hosts the card application flow: once the view model reports the user can submit, it starts an
 * external authentication step through the injected router and shows either the success graph or a
 * closing screen based on the result. If submission is not allowed, the temporary-invalid graph is
 * shown instead. A progress dialog tracks authInProgress, errors reach handleError only while the
 * state is Error, and dialog buttons are routed back through callback by tag to retry or finish.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import app.analytics2.ScreenTransitionListener
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.async2.ImeBackgroundInsetsListener
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.createNavHost
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import app.jalmera.databinding.ActivityApplyJalmeRaCardBinding as ApplyJalmeRaCardBinding
import app.jalmera.apply.ApplyJalmeRaCardState

class ApplyJalmeRaCardActivity : ApplyJalmeRaCardActivityBase(), ErrorDisplay,
    CommonDialogFragment.CallbackProvider {
    private val binding: ApplyJalmeRaCardBinding by lazy {
        ApplyJalmeRaCardBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel: ApplyJalmeRaCardViewModel by viewModels()
    private val progressDialog by lazy {
        ProgressDialog(
            this,
            supportFragmentManager,
            false,
            null
        )
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Any result code other than RESULT_OK, including a
     * cancelled launch, closes the screen.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            createNavHost(
                binding.navHost.id,
                R.navigation.apply_visa_debit_card_success_graph,
                destinationChangeListener
            )
        } else {
            closeScreen()
        }
    }

    @Inject
    lateinit var router: LauncherBinder

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        // LiveData redelivers its latest value to each new observer, so the dialog state is
        // restored after recreation.
        viewModel.authInProgress.observe(this) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.canSubmit.observe(this) {
            if (it) {
                // The flag lives in the view model and survives recreation, so a redelivered true
                // value does not launch authentication a second time.
                if (!viewModel.isAuthStarted) {
                    viewModel.markAuthStarted()
                    router.bindLauncher(
                        this,
                        resultLauncher
                    )
                }
            } else {
                createNavHost(
                    binding.navHost.id,
                    R.navigation.apply_visa_debit_card_temp_invalid_graph,
                    destinationChangeListener
                )
            }
        }

        // Error events that arrive while the state is not Error are not read here, so their
        // content is left for a later emission.
        viewModel.errorEvent.observe(this) { event ->
            if (viewModel.currentState is ApplyJalmeRaCardState.Error) {
                event.getContentIfNotHandled()?.let { error ->
                    handleError(this, this, error)
                }
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, ImeBackgroundInsetsListener(this, -1))
    }

    /**
     * A new callback is built on every read. Tags not listed here are ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                TAG_DIALOG_MPP_RETRYABLE -> {
                    // Only the positive button retries. Any other button closes the screen.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.retry()
                    } else {
                        closeScreen()
                    }
                }
                TAG_DIALOG_RETRYABLE, TAG_DIALOG_MPP_UNRETRYABLE -> {
                    closeScreen()
                }
            }
        }

    private fun closeScreen() {
        runWithDefaultTransition {
            finish()
        }
    }

    /**
     * Retryable failures show a dialog instead of being logged.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    companion object {
        private const val TAG_DIALOG_RETRYABLE = "TAG_DIALOG_RETRYABLE"
        private const val TAG_DIALOG_MPP_RETRYABLE = "TAG_DIALOG_MPP_RETRYABLE"
        private const val TAG_DIALOG_MPP_UNRETRYABLE = "TAG_DIALOG_MPP_UNRETRYABLE"
    }
}
