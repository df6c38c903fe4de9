/*
 * Shows the confirmation screen for withdrawing fixed deposits, driven by a screen-level view
 * model that is seeded from an activity-shared view model holding the account and deposit numbers.
 * onCreateView builds the list adapter and the binding. onViewCreated then starts loading and
 * observes loading, close, back, funds-loaded, withdraw-result and error events. Dialog button
 * presses return through the callback property, which chooses between retrying, going back or
 * moving to the success screen. The choice depends on the dialog tag and on whether the withdrawal
 * has already been executed. Retryable API errors use that same executed flag to pick which dialog
 * to show.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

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
import app.analytics2.ScreenTracker
import app.api.errors.MppRetryableException
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FixedDepositWithdrawConfirmBaseBinding as FragmentFixedDepositWithdrawConfirmBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmController as FixedDepositWithdrawConfirmAdapter
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

class FixedDepositWithdrawConfirmFragment
    : FixedDepositWithdrawConfirmBaseFragment(),
    CommonDialogFragment.CallbackProvider,
    TextCallback,
    ErrorDisplay {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var screenTracker: ScreenTracker

    private var binding: FragmentFixedDepositWithdrawConfirmBinding by autoCleared()
    internal var adapter: FixedDepositWithdrawConfirmAdapter by autoCleared()

    internal val sharedViewModel: FixedViewModel by activityViewModels()

    private val viewModel: FixedDepositWithdrawConfirmViewModel by viewModels()

    private var progressDialog: ProgressDialog by autoCleared()

    private fun navigateToNext() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_fixed_deposit_withdraw_success))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The adapter is built first so it can be attached to itemList below, and it receives both
        // the shared and the screen view models.
        adapter = FixedDepositWithdrawConfirmAdapter(sharedViewModel, viewModel)

        binding = FragmentFixedDepositWithdrawConfirmBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.itemList.adapter = adapter
        // With the view lifecycle owner set, LiveData bound in the layout follows the view's
        // lifecycle rather than the fragment's, so it stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireNotNull throws if the shared account number is still null, while deposit numbers
        // are passed without a null check.
        viewModel.load(requireNotNull(sharedViewModel.accountNo.value), sharedViewModel.depositNos.value)

        // A new progress dialog is created for each view, tied to the view lifecycle and the child
        // fragment manager.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) progressDialog.show()
            else progressDialog.dismiss()
        }
        // A close event only redraws the list from the adapter's current data.
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { adapter.notifyDataSetChanged() })
        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver { findNavController().navigateUp() })
        // Funds-loaded and withdraw-result events go to separate handler classes that are
        // constructed with this fragment.
        viewModel.fundsLoaded.observe(viewLifecycleOwner, EventObserver(FixedDepositWithdrawConfirmRefreshHandler(this)))
        viewModel.withdrawResult.observe(viewLifecycleOwner, EventObserver(FixedDepositWithdrawConfirmResultHandler(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { throwable ->
            handleError(this, requireContext(), throwable)
        })
    }

    // Handles button presses of the dialogs shown by this screen, dispatched by dialog tag
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_RESERVED_OK", "javaClass" -> {
                    // Only the positive button of these two tags leads to the success screen, and
                    // any other button leaves the screen as it is.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        navigateToNext()
                    }
                }
                else -> {
                    // After execution, button choice is ignored. For example, a retryable tag
                    // calls resolveError, and an unretryable tag still ends on the success screen.
                    if (viewModel.isExecuted) {
                        when (tag) {
                            "TAG_DIALOG_MPP_RETRYABLE", "TAG_DIALOG_RETRYABLE" -> viewModel.resolveError()
                            "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_UNRETRYABLE" -> navigateToNext()
                        }
                    } else {
                        // Before execution, only the MPP retryable dialog offers a retry: positive
                        // calls retryDeposit and negative goes back. The plain retryable dialog
                        // always goes back.
                        when (tag) {
                            "TAG_DIALOG_MPP_RETRYABLE" -> {
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> {
                                        viewModel.retryDeposit()
                                    }
                                    DialogInterface.BUTTON_NEGATIVE -> {
                                        findNavController().navigateUp()
                                    }
                                }
                            }
                            "TAG_DIALOG_MPP_UNRETRYABLE" -> navigateToNext()
                            "TAG_DIALOG_UNRETRYABLE" -> navigateToNext()
                            "TAG_DIALOG_RETRYABLE" -> findNavController().navigateUp()
                        }
                    }
                }
            }
        }

    // Every text callback leads to the success screen, whatever its tag.
    override fun onResult(tag: String) {
        navigateToNext()
    }

    // The context parameter is ignored in favour of requireContext(). Only the non-executed branch
    // uses the retry variant, which matches the callback, where retryDeposit is reachable only
    // before execution.
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        if (viewModel.isExecuted) {
            showMppRetryableDialog(requireContext(), throwable)
        } else {
            showMppRetryableWithRetry(requireContext(), throwable)
        }
    }
}
