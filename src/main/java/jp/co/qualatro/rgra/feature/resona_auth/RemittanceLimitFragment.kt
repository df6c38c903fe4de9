package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.setupEditText
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.resona_auth.databinding.FragmentRemittanceLimitBinding

class RemittanceLimitFragment : BaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    /**
     * Shared with the hosting activity and its other fragments, which get the same
     * ResonaAuthViewModel instance.
     */
    private val viewModel: ResonaAuthViewModel by activityViewModels()

    private var binding by autoCleared<FragmentRemittanceLimitBinding>()

    /**
     * Built on first use, from the isLoading observer, so viewLifecycleOwner already exists when
     * it is read.
     */
    private val progressDialog by lazy {
        ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
    }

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
        this.binding.viewModel = viewModel
        // Lets binding expressions follow the view model's LiveData and stop when the view is
        // destroyed.
        this.binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and re-added on each onViewCreated.
        viewModel.errorCodeEvent.observe(
            viewLifecycleOwner,
            EventObserver(RemittanceLimitErrorCodeHandler(this))
        )

        // true shows the progress dialog and false dismisses it; nothing else drives the dialog
        // here.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(RemittanceLimitFinishAction(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(RemittanceLimitThrowableHandler(this)))

        binding.limitTextInputEdittext.setupEditText()
    }

    /**
     * Unknown tags are ignored. The retryable tags re-run the request, and the unretryable one
     * closes the whole activity.
     */
    override fun getCallback(): CommonDialogFragment.ResultCallback = CommonDialogFragment.ResultCallback { _, tag ->
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.retry()
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                val activity = requireActivity()
                runWithExitTransition(activity) {
                    activity.finish()
                }
            }
            "TAG_DIALOG_RETRYABLE" -> viewModel.retry()
        }
    }

    override fun showMppRetryable(owner: LifecycleOwner, context: Context, throwable: MppRetryableException) { showMppRetryableDialog(owner, requireContext(), throwable) }
    override fun logRetryable(throwable: RetryableException) { showRetryableDialog(this, throwable) }
}

private class RemittanceLimitFinishAction(
    private val fragment: RemittanceLimitFragment
) : (Navigation.Finish) -> Unit {
    override fun invoke(finish: Navigation.Finish) {
        when (finish) {
            Navigation.Finish.OPEN_APP -> {
                // The activity is read once, up front, so the block does not call requireActivity
                // after finish().
                val activity = fragment.requireActivity()
                runWithExitTransition(activity) {
                    activity.finish()
                    fragment.openAppTopPage(activity)
                }
            }
            else -> {
                val activity = fragment.requireActivity()
                runWithExitTransition(activity) {
                    activity.finish()
                }
            }
        }
    }
}

private class RemittanceLimitThrowableHandler(
    private val fragment: RemittanceLimitFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Throwables that are not BaseApiException are dropped without any dialog.
        if (throwable !is BaseApiException) {
            return
        }
        fragment.showError(fragment.viewLifecycleOwner, throwable)
    }
}

private class RemittanceLimitErrorCodeHandler(
    private val fragment: RemittanceLimitFragment
) : (String) -> Unit {
    override fun invoke(errorCode: String) {
        // The dialog is tagged with the calling method's name.
        ErrorDialog.create(errorCode).show(
            fragment.childFragmentManager,
            LOGGER.getMethodName()
        )
    }
}
