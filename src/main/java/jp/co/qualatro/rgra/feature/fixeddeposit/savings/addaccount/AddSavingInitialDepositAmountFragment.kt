/*
 * Collects the initial deposit amount and drives what follows from events on the activity-scoped
 * AddSavingAccountViewModel, which it shares with the other add-account screens. The view model's
 * events open the terms page, show errors, ask before abandoning registration, and toggle a
 * progress dialog, while the boolean that AddSavingTermsFragment posts under
 * "KEY_FRAGMENT_RESULT_BACK_EVENT" decides between going on to confirmation and resetting state.
 * Dialog buttons come back through the callback property and are told apart by tag. progressDialog
 * must be built in onViewCreated before the flow collector that uses it starts.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FragmentAddSavingAccountBinding as FragmentAddSavingInitialDepositAmountBinding
import kotlinx.coroutines.launch

class AddSavingInitialDepositAmountFragment :
    Fragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    private val viewModel: AddSavingAccountViewModel by activityViewModels()

    private var binding by autoCleared<FragmentAddSavingInitialDepositAmountBinding>()

    /**
     * Built in onViewCreated, since it needs the view lifecycle to exist.
     */
    internal lateinit var progressDialog: ProgressDialog

    // The dialog is shown with the fragment's own context, not the given one.
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException,
    ) {
        // Passes this fragment's context even though a context parameter is supplied.
        showMppRetryableWithRetry(requireContext(), throwable)
    }

    fun handleError(
        throwable: Throwable,
    ) {
        // Hands the error to the three-argument handleError, with this fragment as the lifecycle
        // owner and its own context.
        handleError(this, requireContext(), throwable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the result is received whenever AddSavingTermsFragment calls
        // finishWithAgreement and this fragment is started again. true (agreed) runs
        // navigateToConfirm, and false (back pressed) runs resetState. Both run in viewModelScope,
        // so they are not cancelled with this fragment's view.
        setFragmentResultListener("KEY_FRAGMENT_RESULT_BACK_EVENT") { _, bundle ->
            if (bundle.getBoolean("KEY_BUNDLE_IS_AGREED")) {
                viewModel.viewModelScope.launch {
                    viewModel.navigateToConfirm()
                }
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.resetState()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddSavingInitialDepositAmountBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Binding expressions observe LiveData only while the view exists, not for the fragment's
        // whole lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        viewModel.termsNavigationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Navigates only while this screen is the current destination, because the action
                // id only resolves from here and navigate throws if it is fired from another
                // destination.
                if (findNavController().currentDestination?.id ==
                    R.id.add_saving_account_initial_amount_fragment_container
                ) {
                    findNavController().navigate(R.id.action_to_add_account_terms)
                }
            },
        )
        // The bank's answer whether the terms must be shown: the terms page, or straight on to the confirmation.
        viewModel.confirmEnabled.observe(viewLifecycleOwner, EventObserver(DepositAmountToastHandler(this)))
        viewModel.confirmNavigationEvent.observe(viewLifecycleOwner, EventObserver(DepositAmountRejectHandler(this)))
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                handleError(it)
            },
        )
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Same destination guard as the terms event, so the stop-registering dialog is
                // only shown over this screen.
                if (findNavController().currentDestination?.id == R.id.add_saving_account_initial_amount_fragment_container) {
                    // Tapping OK finishes the activity (see callback), and Cancel only closes the
                    // dialog.
                    CommonDialogFragment.show(
                        this@AddSavingInitialDepositAmountFragment,
                        title = R.string.common_string_dialog_title_notice,
                        message = R.string.common_string_alert_stop_registering_please_try_from_beginning,
                        positiveLabel = R.string.common_string_okay,
                        negativeLabel = R.string.common_string_cancel,
                        tag = "TAG_TRANSACTION_INTERRUPTION_CONFIRM",
                    )
                }
            },
        )
        // Only BaseApiException errors are shown, and other throwables are dropped. The optional
        // callback runs in either case.
        viewModel.errorDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { (error, callback) ->
                (error as? BaseApiException)?.let(::handleError)
                callback?.invoke()
            },
        )
        // Read before the coroutine starts, so the collector keeps using this one flow instance
        // each time collection restarts.
        val confirmEnabledFlow = viewModel.confirmEnabledFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only between STARTED and STOPPED and restarts on each return to
            // STARTED, so a replayed value shows or dismisses the dialog again after the app
            // returns to the foreground.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                confirmEnabledFlow.collect {
                    // A true value shows the progress dialog and a false value dismisses it.
                    if (it) progressDialog.show() else progressDialog.dismiss()
                }
            }
        }
        ViewUtils.showKeyboard(binding.amountInput)
    }

    override fun onPause() {
        // Hides the keyboard before the view goes to the background, since it was opened on
        // amountInput when the view was created.
        ViewUtils.hideKeyboard(this)
        super.onPause()
    }

    /**
     * Builds a new callback on each read. Dialog results are routed by tag, and unknown tags are
     * ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_TRANSACTION_INTERRUPTION_CONFIRM" -> {
                    // Only the positive button abandons registration.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        requireActivity().finish()
                    }
                }
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_UNRETRYABLE",
                "TAG_DIALOG_MPP_UNRETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE",
                -> viewModel.viewModelScope.launch {
                    // Each of the four error dialog tags, on any button, clears the error state in
                    // the view model.
                    viewModel.resolveError()
                }
            }
        }
}
