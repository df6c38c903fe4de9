/*
 * Shows the withdrawal confirmation for the deposits chosen in the activity-scoped savings view
 * model and reacts to the confirm view model's results. onViewCreated seeds the confirm view model
 * with the account number and selected deposit numbers, then observes its LiveData. A Boolean
 * drives the progress dialog, and each one-shot event goes to its own handler object. Dialog
 * buttons come back through callback into onDialogResult, which either retries or moves to the
 * completion screen depending on the dialog tag.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import app.analytics2.ScreenTracker
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.SavingsDepositWithdrawConfirmBaseBinding as FragmentSavingsDepositWithdrawConfirmBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.WithdrawItemSection as SavingsDepositWithdrawConfirmAdapter
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

class SavingsDepositWithdrawConfirmFragment : SavingsDepositWithdrawConfirmBaseFragment(),
    CommonDialogFragment.CallbackProvider,
    TextCallback,
    ErrorDisplay {

    lateinit var screenTracker: ScreenTracker

    internal val savingsViewModel: SavingsViewModel by activityViewModels()
    private val confirmViewModel: SavingsDepositWithdrawConfirmViewModel by viewModels()

    private var binding by autoCleared<FragmentSavingsDepositWithdrawConfirmBinding>()
    internal var adapter by autoCleared<SavingsDepositWithdrawConfirmAdapter>()
    /**
     * Lazy so no dialog is built until the first loading change; it cannot be created at
     * construction because viewLifecycleOwner needs an existing view.
     */
    private var progressDialog = lazy { ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null) }

    companion object {
        /**
         * A value of true shows the dialog and false dismisses it, creating the dialog on first
         * use.
         */
        fun updateProgressDialog(
            fragment: SavingsDepositWithdrawConfirmFragment,
            isLoading: Boolean,
        ) {
            if (isLoading) {
                fragment.progressDialog.value.show()
            } else {
                fragment.progressDialog.value.dismiss()
            }
        }

        /**
         * Retryable tags rerun the request; the reserved-OK tags move on only when the positive
         * button was pressed; unretryable tags move on for any button; any other tag does nothing.
         */
        fun onDialogResult(
            fragment: SavingsDepositWithdrawConfirmFragment,
            which: Int,
            tag: String?,
        ) {
            if (tag == "TAG_DIALOG_RETRYABLE" || tag == "TAG_DIALOG_MPP_RETRYABLE") {
                fragment.confirmViewModel.retry()
            } else if (tag == "TAG_DIALOG_RESERVED_OK" || tag == "javaClass") {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    fragment.navigateToCompletion()
                }
            } else if (tag == "TAG_DIALOG_MPP_UNRETRYABLE" || tag == "TAG_DIALOG_UNRETRYABLE") {
                fragment.navigateToCompletion()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        adapter = SavingsDepositWithdrawConfirmAdapter(savingsViewModel)
        val binding = FragmentSavingsDepositWithdrawConfirmBinding.inflate(inflater, container, false)!!
        this.binding = binding
        this.binding.setViewModel(confirmViewModel)
        this.binding.itemList.adapter = adapter
        this.binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt for each view because the old lazy would keep the destroyed view's lifecycle
        // owner after the view is recreated.
        progressDialog = lazy { ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null) }
        // Throws if the shared view model has no account number; the selected deposit list is
        // passed as is, even when null.
        confirmViewModel.init(
            accountNo = requireNotNull(savingsViewModel.accountNo.value),
            depositNoList = savingsViewModel.selectedDepositNumbers.value,
        )

        // Each change of this value is treated as a loading flag for the progress dialog.
        confirmViewModel.withdrawEnabled.observe(viewLifecycleOwner) { isLoading ->
            updateProgressDialog(this, isLoading)
        }
        // The chosen deposits are listed once the withdrawal waits for confirmation.
        confirmViewModel.deleteCompleteEvent.observe(viewLifecycleOwner, EventObserver(AdapterRefreshLambda(this)))
        confirmViewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver(NavigateBackLambda(this)))
        // Observed only to keep the value active while this screen is shown
        savingsViewModel.loading.observe(viewLifecycleOwner) { }
        confirmViewModel.confirmResult.observe(viewLifecycleOwner, EventObserver(ConfirmResultLambda(this)))
        confirmViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ConfirmErrorLambda(this)))
    }

    private fun navigateToCompletion() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_savingsDepositWithdrawCompletionFragment))
    }

    /**
     * Retryable errors are shown as a dialog rather than only being logged.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() {
            // A new callback is made on each access, and it routes every button press and tag to
            // onDialogResult.
            return CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(this, which, tag) }
        }

    /**
     * Any tag leads to the completion screen.
     */
    override fun onResult(tag: String) {
        navigateToCompletion()
    }
}
