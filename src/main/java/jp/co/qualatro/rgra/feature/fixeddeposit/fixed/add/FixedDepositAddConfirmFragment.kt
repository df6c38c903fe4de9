/*
 * Shows a read-only confirmation list and drives what happens after the user's final action. The
 * list and a progress dialog are bound to a view model shared with the whole host activity. Each
 * view-model stream observed in onViewCreated either rebuilds the list, toggles the dialog, shows
 * an error or runs a one-shot event handler. Dialog results come back through callback, keyed by
 * tag. A retry tag re-runs work in the view model, while the other tags finish the activity behind
 * an exit transition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.analytics2.ScreenTracker
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import account.opening.FlowState
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FixedDepositAddBinding2 as FragmentFixedDepositAddConfirmBinding
import app.fixeddeposit.term.TermConfirmAdapter as FixedDepositAddConfirmAdapter
import kotlinx.coroutines.launch

class FixedDepositAddConfirmFragment :
    FixedDepositAddConfirmFragmentBase(),
    CommonDialogFragment.CallbackProvider, ErrorDisplay, TextCallback {

    /**
     * The getter builds a new ResultCallback on each access. Tags not listed below are ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { which, tag ->
            // ダイアログの表示結果によって処理を分ける
            when (tag) {
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    // The retry runs in the view model's scope, so it is tied to the
                    // activity-scoped view model rather than to this fragment's view.
                    viewModel.viewModelScope.launch { viewModel.onRetryClicked() }
                }
                "TAG_DIALOG_MPP_UNRETRYABLE",
                "TAG_RESERVE_OK_CLICKED" -> {
                    val activity = requireActivity()
                    // The activity finishes without setting a result, unlike onResult, which
                    // reports RESULT_OK first.
                    activity.runWithExitTransition { activity.finish() }
                }
                "TAG_TRANSACTION_INTERRUPTION_CONFIRM" -> {
                    // Only the positive button leaves the screen. A negative button or dismissal
                    // keeps the user here.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        val activity = requireActivity()
                        activity.runWithExitTransition { activity.finish() }
                    }
                }
            }
        }

    /**
     * Scoped to the host activity, so this is the same instance FixedDepositAddFragment uses, and
     * values chosen there are visible here.
     */
    private val viewModel: FixedDepositAddViewModel by activityViewModels()

    @Inject
    lateinit var screenTracker: ScreenTracker

    private var binding: FragmentFixedDepositAddConfirmBinding by autoCleared()

    private var adapter: FixedDepositAddConfirmAdapter by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter is created first so it can be attached to the recycler view inside the
        // binding's apply block.
        adapter = FixedDepositAddConfirmAdapter(viewModel)
        binding = FragmentFixedDepositAddConfirmBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            recyclerView.adapter = adapter
            // Binding to the view lifecycle makes data-binding expressions stop observing once
            // this view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    /**
     * The dialog is built in onViewCreated, once a view lifecycle owner exists.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new dialog is made for each view, because it takes viewLifecycleOwner, which exists
        // only from this point on.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            { event ->
                if (viewModel.getState() !is FlowState.Failed) {
                    event.getContentIfNotHandled()?.let { handleError(requireContext(), it) }
                }
            }
        )
        viewModel.cancelEvent.observe(
            viewLifecycleOwner,
            EventObserver(ShowInterruptionDialog(this))
        )
        viewModel.completeEvent.observe(viewLifecycleOwner, EventObserver(PopBackStackAction(this)))
        // A change in the term's interest or in the selected term (below) rebuilds the whole item
        // list.
        viewModel.termWithInterest.observe(
            viewLifecycleOwner,
            { adapter.buildItems() }
        )
        viewModel.submitDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver(ReserveResultHandler(this))
        )
        viewModel.messageResId.observe(
            viewLifecycleOwner,
            EventObserver(ConfirmIndexHandler(this))
        )
        viewModel.selectedTerm
            .observe(viewLifecycleOwner, { adapter.buildItems() })
        // true shows the progress dialog and false dismisses it, so the dialog mirrors the
        // processing flag exactly.
        viewModel.isProcessing.observe(
            viewLifecycleOwner,
            { isLoading ->
                if (isLoading) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            }
        )
    }

    /**
     * Error display hooks hand off to the base class dialogs. Their retry tags are routed back
     * through callback.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        showMppRetryableDialog(context, throwable)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * This is the only path in this class that sets RESULT_OK before finishing the activity.
     */
    override fun onResult(tag: String) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.runWithExitTransition { activity.finish() }
    }
}
