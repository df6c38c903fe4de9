/*
 * Hosts the sign-up step. It inflates a button-bar layout bound to the activity-shared
 * FirstStepViewModel and reacts to that model's LiveData. Message, demo-start and error events
 * each go through EventObserver to their own handler, while isAuthenticated drives the loading
 * state. Results from dialogs carrying any of the four error tags tell the view model to resolve
 * the error.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.firststep.binding.ButtonBarBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.launcher.ActivityLauncher
import javax.inject.Inject

@AndroidEntryPoint
class SignUpFragment : SignUpFragmentBase(), CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    @Inject
    lateinit var router: ActivityLauncher

    /**
     * activityViewModels gives every fragment of the same activity one shared FirstStepViewModel
     * instance.
     */
    internal val viewModel: FirstStepViewModel by activityViewModels()
    private lateinit var binding: ButtonBarBinding
    /**
     * Created in onViewCreated, so viewLifecycleOwner is read once the view exists. Reading it
     * before onCreateView throws.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonBarBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets binding expressions observe LiveData only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true)
        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they are removed with the view and not
            // stacked when the view is recreated.
            messages.observe(viewLifecycleOwner, EventObserver(SignUpResultHandler(this@SignUpFragment)))
            startDemoLive.observe(viewLifecycleOwner, EventObserver(SignUpNavigateAction(this@SignUpFragment)))
            // isAuthenticated serves as a busy flag: true disables the first toolbar item and
            // shows the progress dialog, while false reverses both.
            isAuthenticated.observe(viewLifecycleOwner) { isLoading(it) }
            errorEvent.observe(viewLifecycleOwner, EventObserver(SignUpErrorHandler(this@SignUpFragment)))
        }
    }

    // エラーダイアログの結果をViewModelに通知する
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE",
                "TAG_DIALOG_MPP_UNRETRYABLE",
                "TAG_DIALOG_UNRETRYABLE",
                "TAG_DIALOG_RETRYABLE" -> viewModel.resolveError()
            }
        }

    /**
     * Routes retryable exceptions to showRetryableDialog.
     */
    override fun logRetryable(throwable: RetryableException) = showRetryableDialog(throwable)

    // ロード中はツールバーの先頭メニューを無効化し、プログレスダイアログを表示する
    private fun isLoading(busy: Boolean) {
        // firstOrNull leaves an empty toolbar menu untouched instead of throwing.
        binding.toolbar.menu.children.firstOrNull()?.isEnabled = !busy
        if (busy) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }
}
