package jp.co.qualatro.rgra.feature.borrowing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenTracker
import app.api.errors.MppRetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.ui.binding2.BorrowingBinding
import app.ui.list.DividerItemDecoration
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import kotlinx.coroutines.launch

class BorrowingActivity :
    BorrowingActivityBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    @Inject
    lateinit var host: WebViewNavigator

    @Inject
    lateinit var screenTracker: ScreenTracker

    private val binding by lazy { BorrowingBinding.inflate(layoutInflater) }

    private val viewModel: BorrowingViewModel by viewModels()

    private val adapter by lazy { BorrowingAdapter(viewModel) }

    /**
     * Created on the first loading event only, then reused for every show and dismiss.
     */
    private val progressDialog by lazy {
        ProgressDialog(
            context = this,
            fragmentManager = supportFragmentManager,
            true,
            null,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Setup RecyclerView
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration())

        // Setup ViewModel
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        // Register observers
        viewModel.items.observe(this) { adapter.submitItems(it) }
        viewModel.transitionEvent.observe(this, EventObserver(TransitionEventHandler(this)))
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.errorEvent.observe(this, EventObserver(ErrorEventHandler(this)))
        viewModel.dialogEvent.observe(this, EventObserver(DialogEventHandler(this)))
        viewModel.webViewEvent.observe(this, EventObserver(WebViewEventHandler(this)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again.
        screenTracker.trackEvent(BorrowingActivity::class)
    }

    /**
     * Dialog results are routed by tag; any other tag is ignored.
     */
    override fun getCallback(): CommonDialogFragment.ResultCallback =
        CommonDialogFragment.ResultCallback { resultCode, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()

                "TAG_DIALOG_MPP_RETRYABLE" -> if (viewModel.isInProgress) {
                    viewModel.viewModelScope.launch { viewModel.resolveError() }
                } else {
                    if (resultCode == Activity.RESULT_OK) {
                        viewModel.viewModelScope.launch { viewModel.retry() }
                    } else {
                        finish()
                    }
                }

                "TAG_DIALOG_RETRYABLE" -> if (viewModel.isInProgress) {
                    viewModel.viewModelScope.launch { viewModel.resolveError() }
                } else {
                    finish()
                }
            }
        }

    override fun LifecycleOwner.showMppRetryableError(
        context: Context,
        throwable: MppRetryableException,
    ) {
        // Outside the in-progress state a retryable error is shown as unretryable, so the user is
        // not offered a retry.
        if (viewModel.isInProgress) {
            super.showMppRetryableError(context, throwable)
        } else {
            super.showMppUnretryableError(context, throwable)
        }
    }

    override fun finish() {
        // Every finish, including those from dialog callbacks, goes through the exit transition.
        runWithExitTransition { super.finish() }
    }
}
