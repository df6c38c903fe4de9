/*
 * Hosts the borrowing screen. It inflates BorrowingBinding and feeds BorrowingViewModel's items
 * into a RecyclerView adapter. Four event streams (refresh, error, message and web-view feature)
 * are wrapped in EventObserver, each with an action object built from this activity, while loading
 * shows or hides a progress dialog. Dialog results come back through callback by tag. The view
 * model's borrowingInProgress flag then decides whether an MPP retryable error leads to error
 * resolution, a retry or finishing the screen.
 */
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

    /**
     * Lazy, so inflation waits until setContentView in onCreate first reads it.
     */
    private val binding by lazy { BorrowingBinding.inflate(layoutInflater) }

    private val viewModel: BorrowingViewModel by viewModels()

    private val adapter by lazy { BorrowingAdapter(viewModel) }

    private val progressDialog by lazy {
        ProgressDialog(
            owner = this,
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
        binding.setViewModel(viewModel)
        // Without this, LiveData expressions in the layout would not update as their values
        // change.
        binding.lifecycleOwner = this

        // Register observers
        viewModel.items.observe(this) { adapter.submitItems(it) }
        viewModel.refreshEvent.observe(this, EventObserver(BorrowingActivityAction(this)))
        // The first true creates the lazy dialog; later values show or dismiss that same instance.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.errorEvent.observe(this, EventObserver(ShowErrorAction(this)))
        viewModel.messageId.observe(this, EventObserver(ShowMessageAction(this)))
        viewModel.webViewFeatureEvent.observe(this, EventObserver(OpenWebViewAction(this)))
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(BorrowingActivity::class)
    }

    /**
     * Tags not listed here do nothing. The actions launch in viewModelScope, which is cancelled
     * when the view model is cleared, not when this activity is.
     */
    override val callback: CommonDialogFragment.ResultCallback =
        CommonDialogFragment.ResultCallback { resultCode, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()

                "TAG_DIALOG_MPP_RETRYABLE" -> if (viewModel.borrowingInProgress) {
                    viewModel.viewModelScope.launch { ResolveErrorAction(viewModel)() }
                } else {
                    if (resultCode == Activity.RESULT_OK) {
                        viewModel.viewModelScope.launch { RetryAction(viewModel)() }
                    } else {
                        finish()
                    }
                }

                "TAG_DIALOG_RETRYABLE" -> if (viewModel.borrowingInProgress) {
                    viewModel.viewModelScope.launch { ResolveErrorAction(viewModel)() }
                } else {
                    finish()
                }
            }
        }

    /**
     * Reads the same borrowingInProgress flag that callback checks, at the moment the error is
     * shown.
     */
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException,
    ) {
        if (viewModel.borrowingInProgress) {
            showMppRetryableWithRetry(context, throwable)
        } else {
            showMppRetryableDialog(context, throwable)
        }
    }

    /**
     * Every finish in this class, including the calls from callback, goes through
     * runWithExitTransition.
     */
    override fun finish() {
        runWithExitTransition { super.finish() }
    }
}
