/*
 * Shows the remittance limit input screen, bound to a view model shared with its host activity.
 * The fragment routes back presses, navigation, refresh and error events from that view model to
 * action objects or error dialogs. It reads dialog button results and either retries through the
 * view model or closes the host activity.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import changelimit.ChangeRemittanceLimitState
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.settings.databinding.FragmentInputRemittanceLimitBinding

class InputRemittanceLimitFragment :
    InputRemittanceLimitFragmentBase(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider {

    /**
     * The view model is scoped to the activity, so every fragment of that activity sees the same
     * state and events.
     */
    private val viewModel: ChangeRemittanceLimitViewModel by activityViewModels()

    private var binding: FragmentInputRemittanceLimitBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInputRemittanceLimitBinding.inflate(inflater, container, false).also {
            binding = it
            binding.viewModel = viewModel
            // With the view lifecycle as owner, the bound LiveData stops updating the layout once
            // the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callback = requireActivity().onBackPressedDispatcher
        // The callback is tied to the view lifecycle, so back presses go to the view model only
        // while this view exists.
        callback.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner, EventObserver(InputNavigateBackAction(this)))
        viewModel.navigateToBorrowingEvent.observe(viewLifecycleOwner, EventObserver(InputNavigateToBorrowingAction(this)))
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver(InputRefreshAction(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            // Errors are not shown again while the screen already is in its error state
            if (viewModel.state !is ChangeRemittanceLimitState.ErrorState) {
                // Each event is consumed at most once, and in the error state it is left
                // unconsumed.
                event.getContentIfNotHandled()?.let { handleError(this, requireContext(), it) }
            }
        }
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> which.onDialogResult(tag) }

    /**
     * The receiver is the pressed button. On the retryable MPP dialog, the positive button retries
     * and any other button closes; the other two known tags always close, and an unknown or null
     * tag does nothing.
     */
    private fun Int.onDialogResult(tag: String?) {
        when (tag) {
            "TAG_DIALOG_RETRYABLE" -> finishHostActivity()
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                when (this) {
                    DialogInterface.BUTTON_POSITIVE -> viewModel.retry()
                    else -> finishHostActivity()
                }
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> finishHostActivity()
        }
    }

    private fun finishHostActivity() {
        val activity = requireActivity()
        // The activity finishes inside its exit transition rather than immediately.
        activity.runWithExitTransition { activity.finish() }
    }
}
