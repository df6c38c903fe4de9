/*
 * Shows the repayment confirmation screen and turns events from LoanRepaymentViewModel into UI: a
 * progress dialog while busy, error dialogs, going back, closing and a completion dialog. The view
 * model comes from activityViewModels, so it is the same instance the amount input fragment binds
 * to. Dialog buttons report back through callback by tag, either repeating the confirmation,
 * sending the error resolution or finishing the activity, and onResult always finishes it.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import loanrepaymentbinding.FragmentLoanRepaymentConfirmBinding
import kotlinx.coroutines.launch
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

@AndroidEntryPoint
class LoanRepaymentConfirmFragment : LoanRepaymentConfirmFragmentBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay,
    TextCallback {

    /**
     * autoCleared drops the binding when the view is destroyed, so it must only be read between
     * onCreateView and view destruction.
     */
    private var binding by autoCleared<FragmentLoanRepaymentConfirmBinding>()
    private val viewModel: LoanRepaymentViewModel by activityViewModels()
    /**
     * Created in onViewCreated because it needs viewLifecycleOwner, which exists only once the
     * view is created.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoanRepaymentConfirmBinding.inflate(
            inflater,
            container,
            false,
        ).apply {
            viewModel = this@LoanRepaymentConfirmFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be created before the busy observer below, which calls show and dismiss on it.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        viewModel.busy.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        // Every observer is bound to viewLifecycleOwner, so it stops with this view and is
        // registered again for each new view.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ConfirmErrorHandler(this)))
        viewModel.getNextEvent().observe(viewLifecycleOwner, EventObserver(NavigateBackAction(this)))
        viewModel.getCloseEvent().observe(viewLifecycleOwner, EventObserver(FinishConfirmAction(this)))
        viewModel.getConfirmResult().observe(
            viewLifecycleOwner,
            EventObserver(ShowRepaymentCompleteDialogAction(this)),
        )
    }

    /**
     * The callback is built afresh on each read and captures the current view model.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() {
            // Tags not listed here are ignored; the bank's refusal clears the error so another amount
            // can be confirmed, and the MPP unretryable case ends the whole flow by finishing the activity.
            return CommonDialogFragment.ResultCallback { _, tag ->
                when (tag) {
                    "TAG_DIALOG_RETRYABLE",
                    "TAG_DIALOG_MPP_RETRYABLE",
                    -> {
                        // Retryable errors run the request again
                        viewModel.viewModelScope.launch {
                            // Runs in viewModelScope, so the repeated request is not cancelled
                            // when this fragment's view goes away.
                            viewModel.onConfirmClick()
                        }
                    }
                    "TAG_DIALOG_UNRETRYABLE" -> viewModel.viewModelScope.launch { ResolveErrorSender(viewModel).send() }
                    "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                        requireActivity().finish()
                    }
                }
            }
        }

    // Retryable errors get the retry dialog, whose positive button repeats the repayment.
    override fun logRetryable(throwable: RetryableException) = showRetryableWithRetryDialog(throwable)

    /**
     * The tag is ignored: any result from TextCallback ends the flow, going through the activity's
     * exit transition.
     */
    override fun onResult(tag: String) {
        requireActivity().finish()
    }
}
