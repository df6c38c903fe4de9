/*
 * Confirmation screen of the change-conditions flow, bound to the shared
 * ChangeConditionsViewModel. It observes the view model's event and loading LiveData with the view
 * lifecycle and turns them into close, interruption-dialog, error and progress-dialog actions. It
 * also builds a completion dialog whose dismissal sets RESULT_OK and finishes the activity. Dialog
 * results come back through callback and onDialogResult: retryable errors rerun onClickConfirm,
 * unretryable ones finish the activity, and the interruption dialog finishes it only on RESULT_OK.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import app.databinding2.UpdateConditionsBinding as FragmentChangeConditionsConfirmBinding
import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId
import kotlinx.coroutines.launch

class ChangeConditionsConfirmFragment : Fragment(), TextCallback, CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    private val viewModel: ChangeConditionsViewModel by activityViewModels()
    private var binding by autoCleared<FragmentChangeConditionsConfirmBinding>()

    /**
     * A new ResultCallback is built on each access; it passes the result code and tag to
     * onDialogResult for this fragment.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { resultCode, tag -> onDialogResult(this, resultCode, tag) }

    /**
     * This is created in onViewCreated because viewLifecycleOwner exists only once the view does.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChangeConditionsConfirmBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The view's lifecycle owner is used, so bound LiveData stops updating once the view is
        // destroyed, even while the fragment itself still exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before the loadingState observer is registered, because updateProgress
        // reads this lateinit field and would throw if it were not yet set.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.backEvents.observe(viewLifecycleOwner, EventObserver(ConfirmFragmentCloseAction(this)))
        viewModel.confirmEvents.observe(viewLifecycleOwner, EventObserver(TransactionInterruptionDialogAction(this)))
        viewModel.loadingState.observe(viewLifecycleOwner) { updateProgress(this, it) }
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ConfirmFragmentErrorAction(this)))
        // Every emission of confirmEnabled, whatever its value, builds the completion dialog with
        // this fragment as its callback.
        viewModel.confirmEnabled.observe(viewLifecycleOwner) {
            // The completion dialog; its dismissal reaches onResult.
            AutoDismissDialogFragment.newInstance(stringId(2131887182), fragmentManager = childFragmentManager, callback = this)
        }
    }

    companion object {
        const val DEFAULT_ARG = 0

        private fun onDialogResult(fragment: ChangeConditionsConfirmFragment, resultCode: Int, tag: String?) {
            // Tags are matched exactly; a null or unknown tag reaches the empty else branch and is
            // ignored.
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE",
                "TAG_DIALOG_RETRYABLE" -> {
                    fragment.viewModel.apply {
                        // The retry runs in viewModelScope, so it is not cancelled when this
                        // fragment's view goes away, only when the view model is cleared.
                        viewModelScope.launch {
                            onClickConfirm()
                        }
                    }
                }
                "TAG_DIALOG_MPP_UNRETRYABLE"-> {
                    fragment.requireActivity().finish()
                }
                "tagTransactionInteruptionConfirm" -> {
                    // Only a positive answer ends the flow; any other result code keeps the user
                    // on this screen.
                    if (resultCode == Activity.RESULT_OK) {
                        fragment.requireActivity().finish()
                    }
                }
                else -> {}
            }
        }

        /**
         * true shows the progress dialog and false dismisses it; the value comes straight from
         * loadingState.
         */
        private fun updateProgress(fragment: ChangeConditionsConfirmFragment, it: Boolean) {
            if (it) {
                fragment.progressDialog.show()
            } else {
                fragment.progressDialog.dismiss()
            }
        }
    }

    override fun onResult(tag: String) {
        requireActivity().apply {
            // RESULT_OK is set before finish, so the launcher passed to
            // ChangeConditionsActivity.start receives it; the tag is not checked.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // 渡されたコンテキストではなくフラグメントのコンテキストで表示する
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        showMppRetryableDialog(requireContext(), throwable)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }
}
