/*
 * Shows a paged list of fixed deposit details, backed by a FixedViewModel that is shared with the
 * hosting activity. The view model drives the screen through LiveData: loading shows or hides a
 * progress dialog, and loadedEvent rebuilds the adapter items. One-shot events navigate, finish
 * the activity or open the add screen. Errors go through handleError, and dialog results come back
 * by tag through callback, where the outcome often depends on whether the view model reports an
 * empty state. An OK result from the add screen reloads the list from the top.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.databinding2.FixedDepositSummaryBinding as FragmentFixedDepositDetailBinding
import selection.ItemListSection as DetailsAdapter
import app.api.errors.MppRetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddType
import app.ui.list.DividerItemDecoration
import app.ui.list.PaginationScrollListener

class FixedDepositDetailFragment : FixedDepositDetailBaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    companion object {
        const val TAG_DIALOG_RETRYABLE = "TAG_DIALOG_RETRYABLE"
        const val TAG_DIALOG_MPP_RETRYABLE = "TAG_DIALOG_MPP_RETRYABLE"
        const val TAG_DIALOG_MPP_UNRETRYABLE = "TAG_DIALOG_MPP_UNRETRYABLE"
    }

    /**
     * Scoped to the activity, so its data outlives this fragment's view and is shared with
     * anything else in the same activity.
     */
    private val viewModel: FixedViewModel by activityViewModels()

    private var binding: FragmentFixedDepositDetailBinding by autoCleared()

    private var adapter: DetailsAdapter by autoCleared()

    private val toggleController = PaginationScrollListener(3) { viewModel.loadNextPage() }

    private var progressDialog: ProgressDialog by autoCleared()

    /**
     * Registered as a field because result launchers must be registered before the fragment
     * starts; a cancelled result leaves the list as it is.
     */
    private val addLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.updateWithTopReload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = DetailsAdapter(viewModel)
        binding = FragmentFixedDepositDetailBinding.inflate(inflater, container, false).apply {
            setViewModel(this@FixedDepositDetailFragment.viewModel)
            detailsLayout.isGone = true
            // Needed so LiveData used by the binding updates the views, and stops when the view is
            // destroyed rather than the fragment.
            lifecycleOwner = viewLifecycleOwner
            itemsList.adapter = adapter
            itemsList.addItemDecoration(DividerItemDecoration())
            itemsList.addOnScrollListener(toggleController)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated for each view because it is bound to viewLifecycleOwner and held by
        // autoCleared.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // Selection is cleared before the first build so the rebuilt items start unselected.
        viewModel.clearSelection()
        adapter.buildItems()

        viewModel.loadNextState.observe(viewLifecycleOwner) { toggleController.enabled = it }
        viewModel.snackbar.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(it, null, null) })
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver { requireActivity().finish() })
        viewModel.share.observe(viewLifecycleOwner, EventObserver {
            FixedDepositAddActivity.start(requireContext(), addLauncher, it, FixedDepositAddType.ADD_DEPOSIT)
        })
        // Observed without EventObserver, so a new view also rebuilds from the latest value it
        // receives.
        viewModel.loadedEvent.observe(viewLifecycleOwner) { adapter.buildItems() }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { e -> handleError(requireContext(), e) })
    }

    /**
     * With an empty list, the retry is offered through showMppRetryableWithRetry. Otherwise a
     * dialog is shown over the loaded content.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        if (viewModel.isEmptyState) {
            showMppRetryableWithRetry(context, throwable)
        } else {
            showMppRetryableDialog(requireContext(), throwable)
        }
    }

    /**
     * A new callback is built on each read, so every result checks the current isEmptyState.
     */
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { which, tag ->
        when (tag) {
            TAG_DIALOG_MPP_UNRETRYABLE -> requireActivity().finish()
            TAG_DIALOG_RETRYABLE -> {
                if (viewModel.isEmptyState) {
                    requireActivity().finish()
                } else {
                    viewModel.onClickResolveError()
                }
            }
            // In the empty state, only the positive button retries and any other button finishes
            // the activity. With content loaded, the error is resolved and the screen stays open.
            TAG_DIALOG_MPP_RETRYABLE -> {
                if (viewModel.isEmptyState) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            viewModel.onClickRetry()
                        }
                        else -> {
                            requireActivity().finish()
                        }
                    }
                } else {
                    viewModel.onClickResolveError()
                }
            }
        }
    }
}
