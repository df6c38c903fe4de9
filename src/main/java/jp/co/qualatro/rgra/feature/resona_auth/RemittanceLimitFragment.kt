/*
 * Hosts the remittance-limit input step of the auth flow and shares the activity-scoped
 * ResonaAuthViewModel with the flow's other screens. onCreateView inflates the binding and wires
 * it to the view model. onViewCreated then subscribes to the view model's navigation, loading,
 * finish and error streams, and each stream is handled by a small handler class built around this
 * fragment. Error dialogs come back through the tag-based callback, which either re-runs the
 * request, closes the activity or hands the close to the view model.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.auth.binding.ResonaAuthInputBinding2 as FragmentRemittanceLimitBinding

class RemittanceLimitFragment : RemittanceLimitFragmentBase(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    /**
     * Resolved against the activity, so it is the same instance the hosting activity obtains
     * through viewModels, and input state survives moving between the flow's fragments.
     */
    private val viewModel: ResonaAuthViewModel by activityViewModels()

    private var binding by autoCleared<FragmentRemittanceLimitBinding>()

    /**
     * Built in onViewCreated, so viewLifecycleOwner already exists when it is read.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swallows the back press while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentRemittanceLimitBinding.inflate(inflater, container, false)
        this.binding.setViewModel(viewModel)
        // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
        // once the view is destroyed while the fragment lives on.
        this.binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt on every onViewCreated, so the dialog is tied to the current view's lifecycle
        // and never to a destroyed one.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        // All observers here use viewLifecycleOwner, so a recreated view registers a fresh set and
        // the old set is dropped with the old view, avoiding duplicate handling.
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver(RemittanceLimitNavigationHandler(this))
        )

        // The progress dialog follows the loading flag directly: true shows it and false dismisses
        // it.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(RemittanceLimitFinishAction(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(RemittanceLimitThrowableHandler(this)))

        // Brings up the keyboard for the limit field as soon as the screen appears, so the user
        // can type without tapping first.
        binding.editText.showKeyboard()
    }

    /**
     * Unknown tags are ignored. The retryable tags re-run the request, the MPP unretryable one
     * closes the whole activity, and the bank's refusal goes back to the limit input.
     */
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { _, tag ->
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.onClickRetry()
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                // The activity reference is taken once, so the same activity is finished inside
                // the exit-transition block.
                val activity = requireActivity()
                activity.runWithExitTransition {
                    activity.finish()
                }
            }
            "TAG_DIALOG_RETRYABLE" -> viewModel.onClickRetry()
            "TAG_DIALOG_UNRETRYABLE" -> viewModel.onErrorDialogClosed()
        }
    }

    /**
     * The context parameter is not used; requireContext() is passed to the dialog helper instead.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) { showMppRetryableDialog(requireContext(), throwable) }
    override fun logRetryable(throwable: RetryableException) { showRetryableDialog(throwable) }
}
