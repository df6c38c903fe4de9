/*
 * Runs the verification-code entry screen on the activity-scoped ResonaAuthViewModel, which the
 * other screens of this flow share. onCreateView binds the view model and clears the entered code.
 * onViewCreated links the view model's navigation, loading, back, finish and error events to
 * navigation, a progress dialog and closing the activity. Dialog results come back through
 * callback, keyed by tag.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import analysis2.findNavController
import app.async2.navigateSafely
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard
import app.dialog.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.auth.binding.ResonaAuthSecondBinding as FragmentEnterVerificationCodeBinding

@AndroidEntryPoint
class EnterVerificationCodeFragment :
    Fragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    private var binding: FragmentEnterVerificationCodeBinding by autoCleared()

    /**
     * A new callback is built on each read, and tags not listed are ignored. Both retryable tags
     * follow one rule: if the view model reports a complete error state, phone auth is cancelled
     * and the activity finishes; otherwise the code is cleared and the request is retried.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE" -> when (viewModel.isCompleteErrorState) {
                    true -> submitAndFinish()
                    false -> {
                        viewModel.clearAuthCode()
                        viewModel.onClickRetry()
                    }
                }
                "TAG_DIALOG_AUTH_CODE_EXPIRED" -> viewModel.onClickBack()
                "TAG_DIALOG_MPP_RETRYABLE" -> when (viewModel.isCompleteErrorState) {
                    true -> submitAndFinish()
                    false -> {
                        viewModel.clearAuthCode()
                        viewModel.onClickRetry()
                    }
                }
                "TAG_DIALOG_MPP_UNRETRYABLE" -> submitAndFinish()
            }
        }

    private val viewModel: ResonaAuthViewModel by activityViewModels()

    /**
     * Created in onViewCreated for each view, so it is bound to the current viewLifecycleOwner; the
     * first use is in the isLoading observer.
     */
    private var progressDialog: ProgressDialog by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEnterVerificationCodeBinding.inflate(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
            // This runs on every view creation, so coming back to this screen shows an empty code
            // even though the view model outlives the fragment.
            viewModel.authCode.value = ""
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog is rebuilt for each view so that it is bound to the current
        // viewLifecycleOwner and child fragment manager.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { id: Int ->
            findNavController().navigateSafely(id)
        })
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> progressDialog.show()
                false -> progressDialog.dismiss()
            }
        }
        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            submitAndFinish()
        })
        // Errors go to EnterVerificationCodeErrorHandler, which is given this fragment as its
        // ErrorDisplay and dialog host.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(EnterVerificationCodeErrorHandler(this)))

        binding.inputEditText.showKeyboard()

        // The callback is bound to viewLifecycleOwner, so the system back press goes to
        // onClickBack only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onClickBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard that onViewCreated opened, so it does not stay up after the view is
        // gone.
        hideKeyboard()
    }

    /**
     * Every way out of this screen that ends the activity cancels phone auth first, then finishes
     * with the exit transition.
     */
    private fun submitAndFinish() {
        viewModel.onCancelPhoneAuth()
        requireActivity().run { runWithExitTransition { finish() } }
    }
}
