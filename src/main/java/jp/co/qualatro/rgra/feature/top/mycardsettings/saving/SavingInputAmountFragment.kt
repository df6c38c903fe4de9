/*
 * Screen for entering a saving amount. It shares the activity's SavingCardSettingViewModel and
 * reacts to its LiveData: loading toggles a progress dialog, dismiss closes the activity, errors
 * go to handleError, and a result returns the card to the caller. Dialog buttons come back through
 * the callback and are dispatched by tag.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.databinding.SavingCardSettingBinding as FragmentSavingInputAmountBinding
import kotlinx.coroutines.launch
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.ViewUtils.hideKeyboard as hideSoftKeyboard
import app.dialog.ViewUtils.showSoftKeyboard

class SavingInputAmountFragment :
    SavingInputAmountBaseFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    /**
     * A new ResultCallback is built on each read. It ignores the first argument and dispatches
     * only on the dialog tag.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag -> onDialogResult(tag) }

    /**
     * autoCleared releases the binding with the view, so it must not be read after onDestroyView.
     */
    private var binding: FragmentSavingInputAmountBinding by autoCleared()

    private val viewModel by activityViewModels<SavingCardSettingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's data binding reads the view model directly. Its lifecycleOwner lets bound
        // LiveData update only while the view is alive.
        binding = FragmentSavingInputAmountBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * This is created in onViewCreated, after the view exists.
     * viewLifecycleOwner throws if read before onCreateView.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, before
        // binding and progressDialog go away.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver { activity?.finish() }
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                handleError(requireContext(), it)
            }
        )

        // This returns the card under "keyInfo" with RESULT_OK, the same contract that
        // RemittanceInputTitleResultHandler uses.
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            EventObserver { myCard ->
                val activity = requireActivity()
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("keyInfo", myCard)
                )
                activity.finish()
            }
        )

        // Focus goes to the amount field as soon as the view is ready.
        showSoftKeyboard(binding.amountInput)
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super tears the view down.
        hideSoftKeyboard(this)
        super.onDestroyView()
    }

    /**
     * The progress dialog, created in onViewCreated, is required here. A loading value can arrive
     * only after observation starts there.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    private fun onDialogResult(tag: String?) {
        when (tag) {
            "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> {
                // The retry runs in viewModelScope, so it is not cancelled when this view is
                // destroyed. It reuses the view model's last request.
                viewModel.viewModelScope.launch {
                    viewModel.retry()
                }
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                // An unretryable error closes the activity with no result set.
                requireActivity().finish()
            }
            "TAG_DIALOG_HASH_ERROR" -> {
                val activity = requireActivity()
                // result code reported to the caller on a hash error
                activity.setResult(2)
                activity.finish()
            }
            else -> {
            }
        }
    }

    /**
     * Retryable errors are shown as a dialog tagged for retry, which leads back to onDialogResult.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // The context parameter is ignored, and the fragment's own context is used instead.
        showMppRetryableDialog(requireContext(), throwable)
    }
}
