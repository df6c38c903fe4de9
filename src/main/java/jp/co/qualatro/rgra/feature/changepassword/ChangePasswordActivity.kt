/*
 * Password change screen bound to its view model through data binding. A save tap opens a confirm
 * dialog, and its OK result hands control to the view model. View model events then drive the
 * progress dialog, the success and error dialogs, and finishing. Dialog results return through the
 * tag-keyed callback: retryable errors call retry, unretryable ones close the screen, and the
 * success dialog starts the router with request 2020. onActivityResult turns that request's result
 * into RESULT_OK or a plain finish.
 */
package jp.co.qualatro.rgra.feature.changepassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics2.ScreenTracker
import app.api.errors.ExpiredRGRAAuthCodeException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment.CallbackProvider
import app.dialog.CommonDialogFragment.ResultCallback
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.stringId as resId
import app.dialog.setOnViewClickAction
import app.dialog2.ConfirmDialogFragment
import binding.ChangePasswordBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithSlideTransition

class ChangePasswordActivity :
    BaseChangePasswordActivity(),
    CallbackProvider,
    ErrorDisplay {

    /**
     * Scoped to this activity by the viewModels delegate, so it outlives configuration changes.
     */
    private val viewModel: ChangePasswordViewModel by viewModels<ChangePasswordViewModel>()
    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding by lazy { ChangePasswordBinding.inflate(layoutInflater) }
    private val progressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, true, null)
    }

    //region Dialog, ErrorDisplay
    // Dialog results are dispatched by the tag of the dialog that produced them
    override val callback: ResultCallback
        get() = ResultCallback { resultCode, tag ->
            when (tag) {
                "confirmDialogTag" -> {
                    // Only OK proceeds; cancelling the confirm dialog leaves the form as it is.
                    if (resultCode == Activity.RESULT_OK) {
                        viewModel.onConfirmResetPassword()
                    }
                }
                "TAG_DIALOG_MPP_RETRYABLE", "TAG_DIALOG_RETRYABLE" -> {
                    // Both retryable variants share one retry path in the view model.
                    viewModel.retry()
                }
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    // An error that cannot be retried ends the screen with a slide transition.
                    runWithSlideTransition { finish() }
                }
                "successDialogTag" -> {
                    // Request code 2020 must match the check in onActivityResult, or a successful
                    // result would not be reported as RESULT_OK.
                    router.start(this, 2020)
                }
            }
        }

    /**
     * The ErrorDisplay hooks both show dialogs; logRetryable shows a retryable dialog rather than
     * only logging.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        showMppRetryableDialog(context, throwable)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    //endregion

    @Inject lateinit var router: ChangePasswordNavigator
    @Inject lateinit var screenTracker: ScreenTracker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding setup below so the inflated views belong to this window.
        setContentView(binding.root)
        binding.apply {
            // Needed so LiveData referenced from the layout updates with this activity's
            // lifecycle.
            lifecycleOwner = this@ChangePasswordActivity
            setViewModel(this@ChangePasswordActivity.viewModel)
            // Saving never starts directly; it waits for the confirm dialog result handled in
            // callback.
            saveButton.setOnViewClickAction {
                ConfirmDialogFragment.show(this@ChangePasswordActivity,
                    title = resId(R.string.change_password_confirm_dialog_title),
                    positive = resId(R.string.resona_dialog_button_ok),
                    negative = resId(R.string.resona_dialog_button_cancel),
                    tag = "confirmDialogTag")
            }
        }
        viewModel.apply {
            resetPasswordEvent.observe(this@ChangePasswordActivity, EventObserver {
                // Tagged resetPasswordDialogTag, which no branch of callback matches, so its
                // result triggers nothing here.
                ConfirmDialogFragment.show(this@ChangePasswordActivity,
                    title = resId(R.string.on_reset_password_title),
                    message = resId(R.string.on_reset_password_content),
                    positive = resId(R.string.resona_dialog_button_ok),
                    tag = "resetPasswordDialogTag")
            })
            backEvent.observe(this@ChangePasswordActivity, EventObserver {
                finish()
            })
            // A plain Observer rather than EventObserver, because loading is a state that must be
            // reapplied and not a one-shot event.
            isLoading.observe(this@ChangePasswordActivity, Observer { isLoading ->
                if (isLoading) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            })
            successEvent.observe(this@ChangePasswordActivity, EventObserver {
                ConfirmDialogFragment.show(this@ChangePasswordActivity,
                    title = resId(R.string.common_success_title),
                    message = resId(R.string.change_password_success_description),
                    positive = resId(R.string.resona_dialog_button_ok),
                    tag = "successDialogTag")
            })
            errorEvent.observe(this@ChangePasswordActivity, EventObserver { event ->
                handleError(this@ChangePasswordActivity, this@ChangePasswordActivity, event)
            })
        }
        // Back presses go to the view model, which may answer with backEvent and so finish the
        // screen.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen tracks this one again.
        screenTracker.trackEvent(ChangePasswordActivity::class)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is reported only for request 2020 with RESULT_OK. Any other pair still
        // finishes, but without setting a result; for example, 2020 with RESULT_CANCELED closes
        // silently.
        when {
            requestCode == 2020 && resultCode == Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, transitionType: TransitionType) {
            // The result goes to whoever registered the launcher, not to a request code.
            val intent = Intent(context, ChangePasswordActivity::class.java)
            intent.putExtra("keyTypeTransition", transitionType)
            launcher.launch(intent)
        }
    }
}
