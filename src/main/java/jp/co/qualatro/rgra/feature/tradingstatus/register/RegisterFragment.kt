/*
 * Shows the register list from the activity-scoped TradingStatusViewModel, whose register item
 * rebuilds the adapter list and whose close, done and error events go to OnResultAction,
 * ShowMessageAction and ErrorHandler. Two Boolean flows drive the progress and completion dialogs.
 * Error dialogs carry the companion's tags, and their results, like the completion dialog's
 * onResult, return to the view model through onComplete. The binding and adapter are made in
 * onCreateView, before onViewCreated attaches the observers that use them.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.ui.list.DividerItemDecoration
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel
import app.binding.spinner.RegisterListBinding as FragmentRegisterBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.R
import util.getErrorMsgCode
import util.getErrorString
import util.getErrorTitleCode

class RegisterFragment : HiltRegisterFragment(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider,
    TextCallback {
        /**
         * Scoped to the activity, so other fragments of it share this state; the adapter also
         * receives it as its RegisterListener.
         */
        private val viewModel: TradingStatusViewModel by activityViewModels()
    private var binding: FragmentRegisterBinding by autoCleared()
    private var adapter: RegisterAdapter by autoCleared()

    /**
     * Built in onViewCreated for each view, since viewLifecycleOwner throws before onCreateView.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * The adapter is created first so the list can be given it while the binding is set up, with
     * the view model as its listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = RegisterAdapter(viewModel)
        return FragmentRegisterBinding.inflateRegisterList(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            // With the view's lifecycle owner set, the binding's LiveData expressions update only
            // while this view exists.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.list.adapter = adapter
            binding.list.addItemDecoration(DividerItemDecoration())
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.getCloseEvents().observe(viewLifecycleOwner, EventObserver(OnResultAction(this)))
        viewModel.getRegisterItem().observe(viewLifecycleOwner) { adapter.submitState(it) }
        viewModel.getRegisterDoneEvents().observe(viewLifecycleOwner, EventObserver(ShowMessageAction(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorHandler(this)))

        // Both flows are collected only while the view is at least STARTED
        val isFailure = viewModel.getIsFailure()
        // The same view lifecycle is used for both launch and repeatOnLifecycle, so collection
        // ends with this view.
        val failureOwner = viewLifecycleOwner
        failureOwner.lifecycleScope.launch {
            failureOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isFailure.collect { if (it) progressDialog.show() else progressDialog.dismiss() }
            }
        }
        val isSuccess = viewModel.getIsSuccess()
        val successOwner = viewLifecycleOwner
        successOwner.lifecycleScope.launch {
            successOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true emission shows the completion dialog; false does nothing.
                isSuccess.collect { if (it) showCompletionDialog() }
            }
        }
    }

    /**
     * The dialog's result value is ignored; only the tag decides, and tags outside the four
     * constants are dropped.
     */
    override val callback: CommonDialogFragment.ResultCallback = CommonDialogFragment.ResultCallback { _, tag ->
        // Only the error dialogs shown for this screen report back here
        when (tag) {
            DIALOG_MPP_RETRYABLE, DIALOG_MPP_UNRETRYABLE, DIALOG_UNRETRYABLE, DIALOG_RETRYABLE -> viewModel.onComplete()
        }
    }

    /**
     * The tag is not checked, so any TextCallback result completes the view model the same way.
     */
    override fun onResult(tag: String) {
        viewModel.onComplete()
    }

    /** The completion dialog closes by itself; its dismissal comes back through onResult. */
    private fun showCompletionDialog() {
        // Shown through the child fragment manager so the dialog belongs to this fragment.
        AutoDismissDialogFragment.newInstance(
            ViewUtils.appStringOf(R.string.cmn_error_network_timeout),
            fragmentManager = childFragmentManager,
            callback = this
        )
    }

    /**
     * Title and message are looked up from the error code inside the exception; the receiver is
     * the lifecycle the dialog is shown in.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        CommonDialogFragment.showInLifecycle(
            this,
            getErrorString(context, getErrorTitleCode(throwable.error)),
            getErrorString(context, getErrorMsgCode(throwable.error)),
            positiveLabel = 2131887087,
            tag = DIALOG_MPP_RETRYABLE,
        )
    }

    /**
     * Unlike the MPP case, the text comes straight from the exception's msgTitle and message.
     */
    override fun LifecycleOwner.showUnretryable(throwable: BaseApiException) {
        CommonDialogFragment.showInLifecycle(
            this,
            throwable.msgTitle,
            throwable.message,
            positiveLabel = R.string.commonDialog_btnOk,
            tag = DIALOG_UNRETRYABLE,
        )
    }

    /**
     * Hands the exception to showRetryableDialog instead of logging it.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    companion object {
        /** The view model and progress dialog of [fragment], for the extracted actions. */
        fun getFragmentViewModel(fragment: RegisterFragment): TradingStatusViewModel = fragment.viewModel

        fun getProgressDialogOf(fragment: RegisterFragment): ProgressDialog = fragment.progressDialog

        /**
         * These tags tell callback which error dialog answered; all four end in onComplete.
         */
        private const val DIALOG_MPP_RETRYABLE = "TAG_DIALOG_MPP_RETRYABLE"
        private const val DIALOG_MPP_UNRETRYABLE = "TAG_DIALOG_MPP_UNRETRYABLE"
        private const val DIALOG_UNRETRYABLE = "TAG_DIALOG_UNRETRYABLE"
        private const val DIALOG_RETRYABLE = "TAG_DIALOG_RETRYABLE"
    }
}
