/*
 * Shows the screen for entering the email again, using the same activity-scoped
 * ResonaAuthViewModel as the rest of this flow. onCreateView inflates and binds the layout.
 * onViewCreated creates the progress dialog, routes the navigation, loading, back, finish and
 * error streams to handlers built with this fragment, and opens the keyboard. Results from common
 * dialogs come back through callback, which either retries in the ViewModel or closes the
 * activity.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import binding.FragmentReenterEmailBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard

class ReenterEmailFragment :
        BaseReenterEmailFragment(),
        CommonDialogFragment.CallbackProvider,
        ErrorDisplay {

    private val viewModel: ResonaAuthViewModel by activityViewModels()
    private var binding: FragmentReenterEmailBinding by autoCleared()

    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return FragmentReenterEmailBinding.inflate(inflater, container, false)
                .also { binding ->
                    this.binding = binding
                    binding.viewModel = viewModel
                    // The view lifecycle is used rather than the fragment's, so data-binding
                    // updates stop once the view is destroyed, even while the fragment itself
                    // lives on.
                    binding.lifecycleOwner = viewLifecycleOwner
                }
                .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before any loading value arrives, because the loading observer below
        // calls show and dismiss on this lateinit dialog.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        viewModel.navigationEvent.observe(
                viewLifecycleOwner,
                EventObserver(ReenterEmailNavigationHandler(this))
        )

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) progressDialog.show() else progressDialog.dismiss()
        }

        viewModel.backEvent.observe(
                viewLifecycleOwner,
                EventObserver(ReenterEmailRetryAction(this))
        )

        viewModel.finishEvent.observe(
                viewLifecycleOwner,
                EventObserver(ReenterEmailFinishAction(this))
        )

        viewModel.errorEvent.observe(
                viewLifecycleOwner,
                EventObserver(ReenterEmailThrowableHandler(this))
        )

        // Set focus to input box and automatically display the keyboard
        binding.emailTextInputEdittext.showKeyboard()
    }

    /**
     * A new callback is built on each read. Both retryable tags ask the ViewModel to retry, the
     * unretryable tag finishes the activity after its exit transition, and any other tag is
     * ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.onClickRetry()
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    val activity = requireActivity()
                    activity.runWithExitTransition { activity.finish() }
                }
            }
        }

}
