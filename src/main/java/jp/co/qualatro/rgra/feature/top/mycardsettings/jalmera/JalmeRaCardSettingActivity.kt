/*
 * Hosts a card setting screen driven by its view model through three observers: the loading flag
 * shows or dismisses a progress dialog, an error event goes once to ErrorDialogHandler, and a
 * success event goes once to FinishWithResultHandler. Finishing always runs inside
 * runWithDefaultTransition, and closing any common dialog finishes the activity as well.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera

import android.os.Bundle
import androidx.activity.viewModels
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition

class JalmeRaCardSettingActivity :
    JalmeRaCardSettingActivityBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    private val viewModel: JalmeRaCardSettingViewModel by viewModels()

    /**
     * Built lazily, so the dialog is only created the first time loading changes; the user may
     * cancel it.
     */
    private val progressDialog by lazy {
        ProgressDialog(
            owner = this,
            fragmentManager = supportFragmentManager,
            cancelable = true,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.isLoading.observe(this) { setProgressVisible(it) }

        viewModel.errorEvent.observe(
            this,
            EventObserver(ErrorDialogHandler(this))
        )

        viewModel.isSuccess.observe(
            this,
            EventObserver(FinishWithResultHandler(this))
        )
    }

    override fun finish() {
        runWithDefaultTransition {
            super.finish()
        }
    }

    /**
     * Each CommonDialogFragment result, whatever its arguments, ends the screen through the
     * overridden finish and its transition.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, _ -> finish() }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0

        @JvmStatic
        fun JalmeRaCardSettingActivity.setProgressVisible(isVisible: Boolean) {
            if (isVisible) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }
}
