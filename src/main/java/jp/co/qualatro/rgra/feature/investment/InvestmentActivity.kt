/*
 * Runs an investment detail screen. onCreate binds the view model to the layout and list, attaches
 * observers, then starts the first load. The loading flag shows or hides a progress dialog, detail
 * rebuilds the adapter's items, and the view model's events open features, close the screen or
 * show errors. Error dialogs report back through the shared callback, which chooses retry, resolve
 * or finish from the view model's loading, detail and account flags. A successful result from a
 * launched activity triggers a reload.
 */
package jp.co.qualatro.rgra.feature.investment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import databinding.ActivityInvestmentBinding
import app.ui.list.DividerItemDecoration
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import webview.launch.WebViewFeatureLauncher

/**
 * CallbackProvider supplies the dialog callback below, and ErrorDisplay supplies the
 * showMppRetryable and logRetryable overrides.
 */
class InvestmentActivity :
    InvestmentActivityBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    @Inject
    lateinit var presenter: WebViewFeatureLauncher

    private val binding by lazy { ActivityInvestmentBinding.inflate(layoutInflater) }
    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }
    private val viewModel by viewModels<InvestmentViewModel>()
    private val adapter by lazy { InvestmentAdapter(viewModel) }
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK reloads; a cancelled result leaves the
     * screen unchanged.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            viewModel.onReload()
        }
    }

    /**
     * The getter builds a new callback on each access, so the flags are read when a button is
     * pressed, not when the dialog was shown.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            if (viewModel.isInLoadingState) {
                // While loading, the MPP retryable dialog's positive button retries and any other
                // button finishes. The other two tags always finish, and unknown tags do nothing.
                when (tag) {
                    "TAG_DIALOG_MPP_RETRYABLE" -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            viewModel.retry()
                        } else {
                            finish()
                        }
                    }

                    "TAG_DIALOG_RETRYABLE",
                    "TAG_DIALOG_MPP_UNRETRYABLE",
                    -> finish()
                }
            } else {
                // After loading, a press counts only if an account is open or detail is ready;
                // otherwise it is ignored. The two retryable tags resolve the error rather than
                // retrying.
                if (viewModel.isOpenAccount || viewModel.isDetailReady) {
                    when (tag) {
                        "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()

                        "TAG_DIALOG_RETRYABLE",
                        "TAG_DIALOG_MPP_RETRYABLE",
                        -> viewModel.resolveError()
                    }
                }
            }
        }

    /**
     * Every close, including those from dialog callbacks and dismissEvent, plays the exit
     * transition.
     */
    override fun finish() {
        runWithExitTransition { super.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration())
        binding.lifecycleOwner = this
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.featureEvents.observe(this, EventObserver(FeatureOpenHandler(this)))
        viewModel.dismissEvent.observe(this, EventObserver { finish() })
        viewModel.detail.observe(this) { adapter.buildItems(it) }
        viewModel.errorEvent.observe(this, EventObserver(ShowErrorAction(this)))
        // Runs after every observer is attached.
        viewModel.onLoad()
    }

    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException,
    ) {
        // Mirrors the dialog callback. It shows the retry dialog while loading, or the OK-only
        // dialog once detail is ready or an account is open. Otherwise nothing is shown.
        if (viewModel.isInLoadingState) {
            showMppRetryableWithRetry(context, throwable)
        } else if (viewModel.isDetailReady || viewModel.isOpenAccount) {
            showMppRetryableDialog(context, throwable)
        }
    }

    /**
     * Unlike showMppRetryable, this shows the dialog without checking any view model flag.
     */
    override fun logRetryable(throwable: RetryableException) {
        this.showRetryableDialog(throwable)
    }
}
