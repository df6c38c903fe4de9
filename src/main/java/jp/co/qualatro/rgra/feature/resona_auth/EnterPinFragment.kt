/*
 * Drives an input screen on the activity-shared ResonaAuthViewModel and, unlike its siblings,
 * shows loading and error dialogs. onViewCreated decides whether to keep already entered input,
 * creates the progress dialog, and wires the loading, navigation, back, finish and error streams.
 * Errors go to the ErrorDisplay dialogs. When one of those dialogs closes, its tag comes back
 * through callback, which either retries, calls onErrorDialogClosed or leaves the activity.
 */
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
import app.auth.binding.ResonaAuthFirstBinding as FragmentEnterPinBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.hideKeyboard
import app.dialog.showKeyboard

class EnterPinFragment : BaseEnterPinFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    private val viewModel: ResonaAuthViewModel by activityViewModels()
    private var binding: FragmentEnterPinBinding by autoCleared()
    /**
     * Created in onViewCreated because viewLifecycleOwner is unavailable before the view exists
     * and changes each time the view is recreated; first use happens inside the isLoading observer.
     */
    private var progressDialog: ProgressDialog by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterPinBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override val callback: CommonDialogFragment.ResultCallback
        // Unretryable MPP errors leave the screen with an exit transition, both retryable tags
        // rerun the request, the bank's refusal goes back to the PIN input, and any other tag is ignored.
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    // The activity is fetched before the transition starts, so the dismiss action
                    // works on that same instance.
                    val activity = requireActivity()
                    activity.runWithExitTransition(EnterPinDismissAction(activity))
                }
                "TAG_DIALOG_MPP_RETRYABLE",
                "TAG_DIALOG_RETRYABLE" -> {
                    viewModel.onClickRetry()
                }
                "TAG_DIALOG_UNRETRYABLE" -> viewModel.onErrorDialogClosed()
                else -> Unit
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard opened in onViewCreated is hidden again when the view is torn down.
        hideKeyboard()
    }

    /**
     * The receiver and the passed context are ignored; this delegates to
     * showMppRetryableWithRetry.
     */
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        // Always use this fragment's own context for the dialog
        showMppRetryableWithRetry(requireContext(), throwable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // savedInstanceState is null on first creation, giving keepPin false, and non-null after a
        // restore, giving keepPin true.
        viewModel.resetPinIfNeeded(keepPin = savedInstanceState != null)

        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)

        // The dialog tracks loading: true shows it and false dismisses it, so each state change
        // drives one call.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(EnterPinNavigationHandler(this)))
        // Back events go to EnterPinSubmitAction, which receives this fragment like the other
        // handlers.
        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver(EnterPinSubmitAction(this)))
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(EnterPinFinishAction(this)))
        // Errors reach EnterPinErrorHandler. The dialogs it leads to report their tags back
        // through callback.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(EnterPinErrorHandler(this)))

        binding.inputEditText.showKeyboard()
    }

    override fun logRetryable(throwable: RetryableException) {
        // Retryable failures are shown as a dialog rather than only recorded.
        showRetryableDialog(throwable)
    }
}
