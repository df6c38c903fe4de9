/*
 * Runs the auth code entry screen, binding its form to the view model shared with the activity. It
 * shows a progress dialog while the proceed flag is true and passes retry, error and auth code
 * error events to handler objects. Dialog results come back through the callback, chosen by tag,
 * and either clear the code and resolve or reset the flow, or close the activity with a result.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.phoneauth.databinding.PhoneAuthFormBinding

class PhoneAuthEnterAuthCodeFragment : PhoneAuthEnterAuthCodeBaseFragment(),
    CommonDialogFragment.CallbackProvider, ErrorDisplay {

    private val bindingDelegate = autoCleared<PhoneAuthFormBinding>()
    private var binding by bindingDelegate

    private val viewModel by activityViewModels<PhoneAuthViewModel>()

    /**
     * Set in onViewCreated, so onProgressVisibilityChanged must not run before the view exists.
     */
    private lateinit var progressDialogDelegate: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneAuthFormBinding.inflate(inflater, container, false).apply {
            viewModel = this@PhoneAuthEnterAuthCodeFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialogDelegate = ProgressDialog(viewLifecycleOwner, childFragmentManager, true)
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        viewModel.getRetryResult().observe(
            viewLifecycleOwner,
            EventObserver(EnterAuthCodeResendHandler(this))
        )
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver(EnterAuthCodeErrorHandler(this))
        )
        // The proceed flag is used directly as the progress visibility: true shows the dialog and
        // false dismisses it.
        viewModel.getCanProceed().observe(viewLifecycleOwner) {
            onProgressVisibilityChanged(it)
        }
        viewModel.getAuthCodeError().observe(
            viewLifecycleOwner,
            EventObserver(EnterAuthCodeResultHandler(this))
        )

        ViewUtils.showSoftKeyboard(binding.phoneInput)

        // This enabled callback consumes the back press, so the view model resets its state
        // instead of the default back navigation, and the callback is removed with the view
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.resetState()
        }
    }

    /**
     * プログレスの表示/非表示を切り替える。
     * @param showProgress trueはプログレスを表示、falseは非表示。
     */
    fun onProgressVisibilityChanged(showProgress: Boolean) {
        if (showProgress) {
            progressDialogDelegate.show()
        } else {
            progressDialogDelegate.dismiss()
        }
    }

    // Handles the results of the dialogs shown by this screen, selected by their tag.
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { requestCode, tag ->
            when {
                // Tags not matched by any branch are ignored, since this when has no else branch.
                tag == "TAG_DIALOG_RETRYABLE" || tag == "TAG_DIALOG_MPP_RETRYABLE" -> {
                    viewModel.clearAuthCode()
                    viewModel.resolveError()
                }
                tag == "TAG_DIALOG_UNRETRYABLE" || tag == "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    requireActivity().run {
                        setResult(2)
                        finish()
                    }
                }
                tag == "TAG_DIALOG_AUTH_CODE_EXPIRED" -> {
                    viewModel.clearAuthCode()
                    viewModel.resetState()
                }
                // Only an OK request code with this tag closes the activity as cancelled; any
                // other request code falls through and does nothing.
                tag == "javaClass" &&
                    requestCode == Activity.RESULT_OK -> {
                    requireActivity().run {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
        }
}
