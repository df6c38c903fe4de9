/*
 * Shows a date-grouped transaction history list whose content, loading state, errors and close
 * requests all come from TransactionHistoryViewModel as LiveData. onCreate wires the data-bound
 * layout and RecyclerView, then observes each stream: loading toggles a progress dialog, errors
 * and close events are consumed once through EventObserver, and grouped history is flattened into
 * adapter rows. Error dialogs report their button and tag back through callback, which retries,
 * clears the error or finishes depending on whether the view model is in its initial load or
 * refreshing.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import app.analytics2.ScreenTracker
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.transactionhistory.binding.TransactionHistoryBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.ui.list.DividerItemDecoration
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.common.util.Formatter

@AndroidEntryPoint
class TransactionHistoryActivity : HiltTransactionHistoryActivity(),
    CommonDialogFragment.CallbackProvider, ErrorDisplay {

    private val viewModel: TransactionHistoryViewModel by viewModels()
    private val binding: TransactionHistoryBinding by lazy { TransactionHistoryBinding.inflate(layoutInflater) }
    private val adapter: TransactionHistoryAdapter by lazy { TransactionHistoryAdapter() }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, true, null)
    }

    @Inject
    lateinit var screenTracker: ScreenTracker


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData bound in the layout update views; without it,
        // bound values would not refresh.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration())
        // The content view is set only after the adapter and decoration are attached, so the first
        // layout pass already has the list configured.
        setContentView(binding.root)


        // EventObserver lets each close or error event act once, so a configuration change does
        // not replay it.
        viewModel.closeEvent
            .observe(this, EventObserver(FinishActivityAction(this)))
        viewModel.loading
            .observe(this, Observer { loading ->
                if (loading) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            })
        viewModel.errorEvent.observe(this, EventObserver(ShowErrorAction(this)))
        // An empty map becomes a single MonthHeaderItem; otherwise a LoadingItem comes first, then
        // each date adds a section header followed by its transactions sorted with
        // TransactionDateComparator. A null amount stays null instead of being formatted.
        viewModel.groupedHistory.observe(this, Observer {
            adapter.update(
                (if (it.isEmpty()) listOf(MonthHeaderItem())
                else listOf(LoadingItem()) + it.flatMap { (date, transactions) ->
                    listOf(TransactionHistorySectionHeaderBinder(TransactionHistorySectionHeaderItemModel(date)))
                        .plus(transactions.sortedWith(TransactionDateComparator())
                            .mapIndexed { index, t ->
                                TransactionItem(
                                    TransactionHistoryItemModel(
                                        t.transactionAmount
                                            ?.let { Formatter.ForeignCurrency.format(it) },
                                        DateUtils.formatDateString(t.date),
                                        t.tradeContent,
                                        t.currencyUnit,
                                        t.isExecuted,
                                        when (index) {
                                            // The last row of every group except the final one
                                            // gets no divider because a section header follows;
                                            // e.g. groups A (2 rows) and B (1 row) give A: Common,
                                            // None and B: Common.
                                            transactions.lastIndex -> if (it.keys.last() != date) {
                                                TransactionHistoryDivider.None
                                            } else {
                                                TransactionHistoryDivider.Common
                                            }
                                            else -> TransactionHistoryDivider.Common
                                        },
                                    )
                                )
                            })
                }),
                true
            )
        })

    }

    override fun onResume() {
        super.onResume()
        // Tracking on resume records the screen each time it returns to the foreground, not only
        // on creation.
        screenTracker.trackEvent(TransactionHistoryActivity::class)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    override fun finish() {
        // super.finish runs inside the exit transition, so every finish path, including dialog
        // callbacks, animates out.
        runWithExitTransition { super.finish() }
    }

    /**
     * During the initial load, only a positive answer on the MPP retryable dialog retries; every
     * other answer finishes the screen. While refreshing, retryable errors just clear the error
     * state, and the unretryable one finishes. In any other state, or for other tags, the result
     * is ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback = CommonDialogFragment.ResultCallback { which, tag ->
        if (viewModel.isInitial) {
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE" -> if (which == DialogInterface.BUTTON_POSITIVE) viewModel.retry() else finish()
                "TAG_DIALOG_RETRYABLE" -> finish()
                "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()
            }
        } else if (viewModel.isRefreshing) {
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE", "TAG_DIALOG_RETRYABLE" -> viewModel.resolveError()
                "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()
            }
        }
    }

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // A refresh failure shows the dialog without a retry option, while any other state offers
        // retry, matching how callback handles the answer.
        if (viewModel.isRefreshing) {
            showMppRetryableDialog(context, throwable)
        } else {
            showMppRetryableWithRetry(context, throwable)
        }
    }


}
