package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.resona_auth.databinding.FragmentEnterPinBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import util.hideKeyboard
import util.showKeyboard

class EnterPinFragment : BaseEnterPinFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    private val viewModel: ResonaAuthViewModel by activityViewModels()
    private var binding: FragmentEnterPinBinding by autoCleared()
    /**
     * Lazy because viewLifecycleOwner is unavailable before the view exists; first use happens
     * inside the isLoading observer.
     */
    private val progressDialog by lazy {
        ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterPinBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun getCallback(): CommonDialogFragment.ResultCallback {
        // Unretryable MPP errors leave the screen with an exit transition, both retryable tags
        // rerun the request, and any other tag is ignored.
        return CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    val activity = requireActivity()
                    runWithExitTransition(activity, EnterPinDismissAction(activity))
                }
                "TAG_DIALOG_MPP_RETRYABLE",
                "TAG_DIALOG_RETRYABLE" -> {
                    viewModel.retry()
                }
                else -> Unit
            }
        }
    }

    override fun k0() {
        super.k0()
        // Hides the keyboard that onViewCreated opened.
        hideKeyboard()
    }

    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        // Always use this fragment's own context for the dialog
        super.showMppRetryable(M0(), throwable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tells the ViewModel whether this view is restored from saved state or is a first entry.
        viewModel.start(savedInstanceState != null)

        // The progress dialog follows the loading flag: shown while true, dismissed when false.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.errorCodeEvent().observe(viewLifecycleOwner, EventObserver(EnterPinErrorCodeHandler(this)))
        viewModel.submitEvent().observe(viewLifecycleOwner, EventObserver(EnterPinSubmitAction(this)))
        viewModel.finishEvent().observe(viewLifecycleOwner, EventObserver(EnterPinFinishAction(this)))
        viewModel.errorEvent().observe(viewLifecycleOwner, EventObserver(EnterPinErrorHandler(this)))

        binding.pinTextInputEdittext.showKeyboard()
    }

    override fun logRetryable(throwable: RetryableException) {
        // Retryable failures are shown to the user as a dialog owned by this fragment.
        showRetryableDialog(this, throwable)
    }
}
