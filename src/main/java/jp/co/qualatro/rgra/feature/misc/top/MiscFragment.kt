/*
 * Shows the misc screen by observing the activity-scoped MiscViewModel: its loading flag toggles a
 * progress dialog, its close event finishes the activity with an exit transition, and its error
 * events go to MiscFragmentErrorHandler. Results from common dialogs come back through the
 * callback and either finish the activity or retry.
 */
package jp.co.qualatro.rgra.feature.misc.top

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import kotlinx.coroutines.launch

class MiscFragment : MiscFragmentBase(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider {

    /**
     * Scoped to the activity, so this fragment shares the same MiscViewModel instance as
     * MiscActivity.
     */
    private val viewModel: MiscViewModel by activityViewModels()

    private var progress: ProgressDialog by autoCleared()

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { requestCode, tag -> onDialogResult(requestCode, tag) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before onViewCreated registers the loading observer that calls show and dismiss
        // on it.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        return inflater.inflate(R.layout.fragment_misc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading -> handleLoadingState(isLoading) }
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { requireActivity().runWithExitTransition(FinishActivityAction(requireActivity())) })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(MiscFragmentErrorHandler(this)))
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.dismiss()
        }
    }

    private fun onDialogResult(requestCode: Int, tag: String?) {
        // Three error dialog tags close the activity on any button; the MPP retryable dialog
        // retries only on the positive button and otherwise closes the activity. Unknown or null
        // tags do nothing.
        when (tag) {
            "TAG_DIALOG_RETRYABLE",
            "TAG_DIALOG_UNRETRYABLE",
            "TAG_DIALOG_MPP_UNRETRYABLE" ->
                requireActivity().runWithDefaultTransition(FinishActivityAction(requireActivity()))
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (requestCode == DialogInterface.BUTTON_POSITIVE) {
                    // Launched in viewModelScope rather than the fragment's scope, so the retry
                    // keeps running if this view is destroyed.
                    viewModel.viewModelScope.launch { viewModel.retry() }
                } else {
                    requireActivity().runWithDefaultTransition(
                        FinishActivityAction(requireActivity())
                    )
                }
            }
        }
    }
}
