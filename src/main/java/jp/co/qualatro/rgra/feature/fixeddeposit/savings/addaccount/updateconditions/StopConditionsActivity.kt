/*
 * Hosts the stop-conditions screen: it inflates a frame layout, observes StopConditionsViewModel
 * and turns its outputs into UI. Loading states toggle a progress dialog, error events go to
 * StopConditionsErrorHandler, and each completion value builds a completion dialog and records
 * StopConditionsScreen with the injected tracker. Closing through onResult reports RESULT_OK,
 * while the error-dialog callback finishes without setting a result.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import app.analytics2.ScreenTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.databinding2.FrameBinding2
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.common.util.TextCallback
import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId

class StopConditionsActivity : StopConditionsBaseActivity(), TextCallback, CommonDialogFragment.CallbackProvider, ErrorDisplay {
    companion object {

        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var presenter: ScreenTracker

    private val binding: FrameBinding2 by lazy { FrameBinding2.inflate(layoutInflater) }
    private val viewModel: StopConditionsViewModel by viewModels()

    /**
     * The dialog is built on its first show or dismiss, so the first emitted flag creates it even
     * when that flag is false.
     */
    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }

    // Shows the progress dialog while the update is running, hides it otherwise.
    fun setProgressVisible(visible: Boolean) {
        if (visible) progressDialog.show() else progressDialog.dismiss()
    }

    /**
     * Both onResult and the error-dialog callback finish through this method, so they also get the
     * default transition.
     */
    override fun finish() {
        runWithDefaultTransition { super.finish() }
    }

    // Every error dialog of this screen closes it.
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { _, _ -> finish() }

    /**
     * Retryable API failures are delegated to showMppRetryableDialog with the context passed in.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        showMppRetryableDialog(context, throwable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The observers are registered after setContentView, and observe(this) ties them to this
        // activity's lifecycle.
        viewModel.getInterruptionVisible().observe(this) { setProgressVisible(it) }
        viewModel.errorEvent.observe(this, EventObserver(StopConditionsErrorHandler(this)))
        viewModel.completionFlag.observe(this) {
            // The completion dialog, then the completion screen is recorded.
            AutoDismissDialogFragment.newInstance(stringId(2131887182), fragmentManager = supportFragmentManager, callback = this)
            presenter.trackEvent(StopConditionsScreen::class)
        }
    }

    override fun onResult(tag: String) {
        // setResult must run before finish, or the caller does not receive RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun LifecycleOwner.showUnretryable(throwable: BaseApiException) {
        showGenericAlertDefault(throwable)
    }
}
