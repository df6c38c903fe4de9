/*
 * Shows the withdrawal list, built from an activity-scoped SavingsViewModel and kept in step with
 * it. Loading starts in onCreate on first creation only. onCreateView makes the adapter and
 * binding, and onViewCreated fills the list and registers view-lifecycle observers. Those
 * observers toggle the progress dialog, route errors to handleError, rebuild the list and
 * navigate. Dialog results come back through callback, keyed by dialog tag, to retry, clear the
 * error or leave the screen.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import analysis2.findNavController
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.MppRetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.ui.list.DividerItemDecoration
import app.ui.list.PaginationScrollListener
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import selection.ItemListSection as WithdrawAdapter
import app.databinding2.FixedDepositBaseBinding as FragmentFixedDepositWithdrawBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

/**
 * 払戻し画面を表すフラグメントです。
 */
class SavingsDepositWithdrawFragment : SavingsDepositWithdrawBaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    // ViewModel
    private val viewModel: SavingsViewModel by activityViewModels()

    companion object {
        // Returns the same activity-scoped instance, so other screens under this activity share
        // its state.
        fun requireViewModel(fragment: SavingsDepositWithdrawFragment): SavingsViewModel = fragment.viewModel
    }

    // Binding
    private var binding: FragmentFixedDepositWithdrawBinding by autoCleared()

    // ListAdapter
    private var adapter: WithdrawAdapter by autoCleared()

    /**
     * Asks the view model for the next page when the listener fires; onEnabledChanged switches it
     * on and off.
     */
    private val scrollListener = PaginationScrollListener(3) { viewModel.loadNextPage() }

    /**
     * 通信・処理中を表すダイアログです。
     */
    private var progressDialog: ProgressDialog by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the fragment is being recreated. The activity-scoped view model
        // outlives that, so loading again is skipped.
        if (savedInstanceState == null) {
            viewModel.loadWithdraw()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before the binding so it can be attached to listView below.
        adapter = WithdrawAdapter(viewModel)

        // Binding
        binding = FragmentFixedDepositWithdrawBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets data-bound views follow LiveData only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.title = getString(R.string.deposit_bulk_refund_title)
        binding.listView.adapter = adapter
        binding.listView.addItemDecoration(DividerItemDecoration())
        binding.listView.addOnScrollListener(scrollListener)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.buildItems()

        // Tied to viewLifecycleOwner, so a fresh dialog is made for every view created.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)

        // Observers use viewLifecycleOwner and are removed when the view is destroyed. Returning
        // from the back stack therefore does not pile duplicate observers onto the same LiveData.
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            handleError(requireContext(), it)
        })
        viewModel.messageEvents.observe(viewLifecycleOwner, EventObserver {
            // The event's content is used as the navigation destination.
            findNavController().navigate(it, null, null)
        })
        // A reload event returns to the previous screen; a selection event shows the new choice.
        viewModel.reloadEvents.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        viewModel.selectionEvents.observe(viewLifecycleOwner, EventObserver {
            adapter.buildItems()
        })
        // Confirming the chosen deposits opens the withdrawal confirmation.
        viewModel.navigateEvents.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.savingsDepositWithdrawConfirmFragment, null, null)
        })
        viewModel.savingsBalance.observe(viewLifecycleOwner, ::onSavingsBalanceChanged)
        viewModel.hasError.observe(viewLifecycleOwner, ::onEnabledChanged)
    }

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // An empty state picks showMppRetryableWithRetry; a screen that already has data picks
        // showMppRetryableDialog.
        if (viewModel.isEmptyState()) {
            showMppRetryableWithRetry(context, throwable)
        } else {
            showMppRetryableDialog(context, throwable)
        }
    }

    /**
     * Builds a new callback on each read; unlisted tags are ignored. Both unretryable tags always
     * leave the screen, while the retryable ones depend on whether the view model is in its empty
     * state.
     */
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { which, tag ->
        when (tag) {
            "TAG_DIALOG_UNRETRYABLE" -> {
                findNavController().navigateUp()
            }

            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (viewModel.isEmptyState()) {
                    // In the empty state only the positive button retries; any other which value
                    // navigates up.
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            viewModel.onClickRetry()
                        }
                        else -> {
                            findNavController().navigateUp()
                        }
                    }
                } else {
                    // With data already shown, any button just clears the error and the list
                    // stays.
                    viewModel.onClickResolveError()
                }
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                findNavController().navigateUp()
            }
            "TAG_DIALOG_RETRYABLE" -> {
                // Unlike the MPP variant, an empty state offers no retry here and simply leaves
                // the screen.
                if (viewModel.isEmptyState()) {
                    findNavController().navigateUp()
                } else {
                    viewModel.onClickResolveError()
                }
            }
        }
    }

    /* ========================================================== *
     * Observers
     * ========================================================== */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) progressDialog.show() else progressDialog.dismiss()
    }

    private fun onEnabledChanged(enabled: Boolean) {
        // The listener is enabled only while hasError is false.
        scrollListener.enabled = !enabled
    }

    /**
     * The new balance itself is unused; the adapter rebuilds from view model state.
     */
    private fun onSavingsBalanceChanged(balance: FixedDepositBalance.Savings) {
        adapter.buildItems()
    }
}
