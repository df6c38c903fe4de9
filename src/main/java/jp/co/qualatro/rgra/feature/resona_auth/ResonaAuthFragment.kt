/*
 * Runs the authentication screen by wiring the activity-scoped ResonaAuthViewModel's LiveData to
 * UI reactions. Navigation events go to ResonaAuthCheckedHandler, a completion event is handed to
 * the parent fragment's NavController as a result, and the loading flag shows or hides a progress
 * dialog. Errors go through handleError, and retryable ones come back as dialogs whose button
 * presses arrive through callback, keyed by dialog tag. Those presses either retry through the
 * view model or finish the activity. onViewCreated relies on the binding and view lifecycle set up
 * in onCreateView.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import binding.FragmentAuthBinding as FragmentResonaAuthBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

/**
 * りそな認証フラグメント
 */
class ResonaAuthFragment :
    AuthFragmentBase(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider {

    /**
     * Scoped to the activity, so every fragment in the same activity that asks for
     * ResonaAuthViewModel this way shares one instance and its events.
     */
    private val viewModelDelegate = activityViewModels<ResonaAuthViewModel>()

    private val viewModel: ResonaAuthViewModel
        get() = viewModelDelegate.value

    companion object {
        /**
         * Lets other classes reach the private view model through a fragment instance.
         */
        fun getViewModelOf(fragment: ResonaAuthFragment) = fragment.viewModel
    }

    /** バインディング */
    private var binding: FragmentResonaAuthBinding by autoCleared()

    // ローディングダイアログ
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding
        binding = FragmentResonaAuthBinding.inflate(inflater, container, false).apply {
            // Lets LiveData bound in the layout update only while this fragment's view exists.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created again for each view, since it is tied to viewLifecycleOwner; it is lateinit, so
        // using it before this line throws.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // The flow's first screen, chosen once the bank has said what it asks for.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(ResonaAuthCheckedHandler(this)))

        // りそな認証完了イベント
        viewModel.completeEvent.observe(viewLifecycleOwner, EventObserver {
            // The result goes to the parent fragment's NavController rather than this fragment's
            // own; without a parent fragment this throws IllegalStateException.
            NavigationResult.setResult(
                navController = parentFragment?.findNavController() ?: error("Parent fragment not found"),
                key = ResonaAuthViewModel.NAV_RESULT_KEY_RESONA_AUTH,
                value = it,
            )
        })

        // Loading の表示イベント
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        // エラーハンドリング
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            handleError(this@ResonaAuthFragment, requireContext(), it)
        })
    }

    /**
     * Retryable exceptions are shown as a retry dialog instead of only being logged.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * Dialog tags not listed here are ignored. Only the positive button on the MPP retryable
     * dialog retries; every other handled button or tag ends the flow.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() {
            // ダイアログのコールバック
            return CommonDialogFragment.ResultCallback { which, tag ->
                when (tag) {
                    "TAG_DIALOG_MPP_RETRYABLE" -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // MPP 電文リトライ
                            viewModel.onClickRetry()
                        } else {
                            dismissAndFinish()
                        }
                    }

                    "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                        dismissAndFinish()
                    }

                    "TAG_DIALOG_RETRYABLE" -> {
                        dismissAndFinish()
                    }
                }
            }
        }

    /**
     * 終了
     */
    private fun dismissAndFinish() {
        // Finishes with the default transition, unlike the finish actions, which use
        // runWithExitTransition.
        requireActivity().apply {
            runWithDefaultTransition {
                finish()
            }
        }
    }
}
