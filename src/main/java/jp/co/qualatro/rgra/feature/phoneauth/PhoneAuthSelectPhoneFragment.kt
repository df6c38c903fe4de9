/*
 * Shows a phone list backed by an activity-scoped PhoneAuthViewModel and turns that model's
 * LiveData into screen actions: navigation, a progress dialog, error dialogs and finishing the
 * activity. onCreateView builds the adapter and binding. onViewCreated then subscribes to each
 * stream with viewLifecycleOwner, so the subscriptions end with the view. Errors go through
 * SelectPhoneErrorHandler to the ErrorDisplay overrides, which pick a dialog variant from the
 * model's current state. The user's reply returns through callback, which branches again on state
 * and dialog tag to retry, resolve the error or finish the activity with a result.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.phoneauth.databinding.PhoneAuthListBinding
import feature.phoneauth.select.SelectPhoneController as PhoneAuthSelectPhoneAdapter
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

class PhoneAuthSelectPhoneFragment :
    PhoneAuthSelectPhoneBaseFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    /**
     * Scoped to the activity, so this fragment shares one model instance and its state with the
     * activity and any other fragment that asks for it the same way.
     */
    private val viewModel: PhoneAuthViewModel by activityViewModels()

    private var binding by autoCleared<PhoneAuthListBinding>()
    private var adapter by autoCleared<PhoneAuthSelectPhoneAdapter>()

    /**
     * Lazy, so the dialog is built on first use; viewLifecycleOwner throws if read before the view
     * exists. Renewed in onViewCreated for each view.
     */
    private var progressDialog: Lazy<ProgressDialog> = lazy {
        ProgressDialog(viewLifecycleOwner, childFragmentManager, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = PhoneAuthSelectPhoneAdapter(viewModel, viewLifecycleOwner)
        return PhoneAuthListBinding.inflate(inflater, container, false).also {
            binding = it
            // Setting lifecycleOwner lets the layout's binding expressions observe the view
            // model's LiveData and update while this view lives.
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
            binding.recyclerView.adapter = adapter
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Swapping in a fresh Lazy keeps a dialog built for an earlier view, with that view's
        // now-destroyed owner, from being reused after the view is recreated.
        progressDialog = lazy { ProgressDialog(viewLifecycleOwner, childFragmentManager, true) }
        viewModel.getCloseEvent().observe(viewLifecycleOwner, EventObserver { requireActivity().finish() })
        viewModel.getDismissEvent().observe(viewLifecycleOwner, EventObserver { progressDialog.value.dismiss() })
        viewModel.getCodeSent().observe(viewLifecycleOwner, EventObserver { findNavController().navigate(2131296398) })
        // True shows the progress dialog and false hides it. The dismiss event above can also hide
        // it, so whichever arrives last decides what is on screen.
        viewModel.getCanProceed().observe(viewLifecycleOwner) {
            if (it) progressDialog.value.show() else progressDialog.value.dismiss()
        }
        // The handler gets this fragment as its target, which is why the fragment implements
        // ErrorDisplay.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(SelectPhoneErrorHandler(this)))
        viewModel.getRetryEvent().observe(viewLifecycleOwner, EventObserver { viewModel.retry() })
        viewModel.getPhoneItems().observe(viewLifecycleOwner) { adapter.buildPhoneList(it) }
        // Any reload result redraws every row; the emitted value itself is ignored.
        viewModel.getReloadResult().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    /**
     * A new callback is built on each read, and it checks view-model state when a button is
     * pressed, not when the dialog was shown. Branches are tried in order: code-sending, locked,
     * neither remittance nor phone-selecting, then the rest.
     */
    override val callback: CommonDialogFragment.ResultCallback get() {
        return CommonDialogFragment.ResultCallback { result, key ->
            if (viewModel.isCodeSendingState()) {
                when (key) {
                    "TAG_DIALOG_MPP_RETRYABLE" -> {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            viewModel.retry()
                        } else {
                            // In code-sending, a non-positive reply to the MPP retryable dialog
                            // resolves the error and stays on screen, unlike the last branch,
                            // which closes.
                            viewModel.resolveError()
                        }
                    }
                    "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_UNRETRYABLE" -> {
                        requireActivity().apply {
                            setResult(2)
                            finish()
                        }
                    }
                    "TAG_DIALOG_RETRYABLE" -> {
                        // Only positive and negative are handled; any other result, such as
                        // neutral, does nothing.
                        when (result) {
                            DialogInterface.BUTTON_NEGATIVE -> {
                                requireActivity().apply {
                                    setResult(Activity.RESULT_CANCELED)
                                    finish()
                                }
                            }
                            DialogInterface.BUTTON_POSITIVE -> {
                                viewModel.retry()
                            }
                        }
                    }
                }
            } else if (viewModel.isLockedState()) {
                // While locked, retry is never offered: both retryable tags resolve the error
                // whatever button was pressed.
                when (key) {
                    "TAG_DIALOG_MPP_RETRYABLE", "TAG_DIALOG_RETRYABLE" -> {
                        viewModel.resolveError()
                    }
                    "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_UNRETRYABLE" -> {
                        requireActivity().apply {
                            setResult(2)
                            finish()
                        }
                    }
                }
            } else if (!viewModel.isRemittanceState() && !viewModel.isPhoneSelectingState()) {
                // In the remaining states only the positive button on an error dialog closes the
                // screen; every other reply is ignored.
                if (key in setOf(
                        "TAG_DIALOG_MPP_RETRYABLE",
                        "TAG_DIALOG_MPP_UNRETRYABLE",
                        "TAG_DIALOG_RETRYABLE",
                        "TAG_DIALOG_UNRETRYABLE"
                    ) && result == DialogInterface.BUTTON_POSITIVE
                ) {
                    requireActivity().apply {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            } else {
                // Reached in remittance or phone-selecting. It matches code-sending except that a
                // non-positive MPP retryable reply finishes with RESULT_CANCELED.
                when (key) {
                    "TAG_DIALOG_MPP_RETRYABLE" -> {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            viewModel.retry()
                        } else {
                            requireActivity().apply {
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                        }
                    }
                    "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_UNRETRYABLE" -> {
                        requireActivity().apply {
                            setResult(2)
                            finish()
                        }
                    }
                    "TAG_DIALOG_RETRYABLE" -> {
                        when (result) {
                            DialogInterface.BUTTON_NEGATIVE -> {
                                requireActivity().apply {
                                    setResult(Activity.RESULT_CANCELED)
                                    finish()
                                }
                            }
                            DialogInterface.BUTTON_POSITIVE -> {
                                viewModel.retry()
                            }
                        }
                    }
                }
            }
        }
    }

    // Uses this fragment's own context rather than the one passed in
    override fun logRetryable(throwable: RetryableException) {
        // Trace: in code-sending, remittance or phone-selecting, the dialog with retry is shown.
        // In none of these, a locked state gets the plain dialog, and any other state shows
        // nothing.
        if (!viewModel.isCodeSendingState() && !viewModel.isRemittanceState() && !viewModel.isPhoneSelectingState()) {
            if (viewModel.isLockedState()) {
                showRetryableDialog(throwable)
            }
        } else {
            showRetryableWithRetryDialog(throwable)
        }
    }

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // Unlike logRetryable, every non-locked state gets the retry variant, including states
        // where the plain retryable path shows no dialog at all.
        if (viewModel.isLockedState()) {
            showMppRetryableDialog(context, throwable)
        } else {
            showMppRetryableWithRetry(context, throwable)
        }
    }

}
