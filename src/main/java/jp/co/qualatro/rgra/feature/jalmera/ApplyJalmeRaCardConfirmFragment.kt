/*
 * Drives the confirmation step of the card application from events on a view model shared with the
 * activity. Pin events navigate up and mark the pin set, and completion shows an accepted dialog.
 * Loading changes show or hide a progress dialog, auth events start authentication, and errors
 * reach the error display only while the view model is in its Error state. Dialog button results
 * come back through the callback property to onDialogResult, which picks an action by dialog tag.
 * The progress dialog must exist before the loading observer fires, so onViewCreated creates it
 * first.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.TextCallback
import app.jalmera.databinding.FragmentApplyJalmeRaCardConfirmBinding
import kotlinx.coroutines.launch
import app.jalmera.apply.Error as ErrorState

class ApplyJalmeRaCardConfirmFragment :
        ApplyJalmeRaCardConfirmFragmentBase(),
        TextCallback,
        ErrorDisplay,
        CommonDialogFragment.CallbackProvider {
    /**
     * Scoped to the activity, so each step fragment of the flow reads and writes this same
     * instance.
     */
    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    private var binding: FragmentApplyJalmeRaCardConfirmBinding by autoCleared()

    /**
     * Created in onViewCreated, so viewLifecycleOwner is read once the view exists.
     */
    private lateinit var progressDialog: ProgressDialog

    companion object {
        /**
         * Reads the lateinit progressDialog, so it throws if called before onViewCreated has
         * assigned it.
         */
        private fun onLoadingChanged(
            fragment: ApplyJalmeRaCardConfirmFragment,
            isLoading: Boolean,
        ) {
            if (isLoading) {
                fragment.progressDialog.show()
            } else {
                fragment.progressDialog.dismiss()
            }
        }

        private fun onErrorChanged(
            fragment: ApplyJalmeRaCardConfirmFragment,
            event: Event<Throwable>,
        ) {
            // The early return skips reading the event's content while the view model is in any
            // other state.
            if (fragment.viewModel.currentState !is ErrorState) return

            // A null content is skipped without showing anything; otherwise the error goes to
            // handleError with this fragment as the owner.
            event.contentIfNotHandled?.let {
                fragment.handleError(fragment, fragment.requireContext(), it)
            }
        }

        /**
         * Picks the action by dialog tag. Both retryable tags resubmit whichever button was
         * pressed. The unretryable tag closes the activity. The "javaClass" tag closes it only on
         * the positive button. Any other or null tag does nothing.
         */
        fun onDialogResult(
            fragment: ApplyJalmeRaCardConfirmFragment,
            which: Int,
            tag: String?,
        ) {
            when (tag) {
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE",
                -> {
                    val viewModel = fragment.viewModel
                    // Launched in viewModelScope, so the resubmission is tied to the view model's
                    // life rather than to this fragment's view.
                    viewModel.viewModelScope.launch {
                        viewModel.submitApplication()
                    }
                }
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    val activity = fragment.requireActivity()
                    activity.runWithExitTransition {
                        activity.finish()
                    }
                }
                "javaClass" -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        val activity = fragment.requireActivity()
                        activity.runWithExitTransition {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentApplyJalmeRaCardConfirmBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Builds a new ResultCallback on each read, bound to this fragment, so dialog results reach
     * onDialogResult with the current instance.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(this, which, tag) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Needs viewLifecycleOwner, so it cannot be built at construction. It must also precede
        // the authInProgress observer below, which calls show or dismiss on it.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.pinNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // Navigates up first, then reports the pin as set to the view model.
                ConfirmNavigateUpAction(this)(Unit)
                viewModel.pinSet()
            }
        )

        // The application's end: a message that closes itself, then onResult closes the screen with RESULT_OK.
        viewModel.nextNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                ConfirmAcceptedDialogAction(this)(Unit)
            }
        )

        viewModel.authInProgress.observe(
            viewLifecycleOwner,
            Observer { onLoadingChanged(this, it) }
        )

        viewModel.authEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // The event's payload is ignored; each unhandled event leads to one authenticate
                // call.
                viewModel.authenticate()
            }
        )

        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            Observer { onErrorChanged(this, it) }
        )
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * The LifecycleOwner receiver is not used here; the dialog is built from the given context.
     */
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException,
    ) {
        showMppRetryableDialog(context, throwable)
    }

    /**
     * The tag is ignored, so any text callback ends the activity with RESULT_OK.
     */
    override fun onResult(tag: String) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
