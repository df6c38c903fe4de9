/*
 * Shows one notification's content in a WebView. onViewCreated loads by the navigation arguments,
 * renders each title value as HTML, toggles a progress dialog from progressVisible and sends error
 * events to handleError. Dialog results return through callback, keyed by tag, and reload the
 * content, retry or leave the screen.
 */
package jp.co.qualatro.rgra.feature.notifications.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.NotificationsDetailsBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.RetryableException
import app.api.errors.BaseApiException
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog

/**
 * This fragment is supplied with various details about a notification (specified by its
 * appriseType and noticeNo).
 *
 * Once details are supplied to the ViewModel, the content is consumed and the UI is
 * populated accordingly. Going back returns along the back stack if the details destination
 * is on it, and navigates away otherwise.
 */
@AndroidEntryPoint
class NotificationsDetailsFragment : HiltNotificationsDetailsFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    internal val viewModel: NotificationsDetailsViewModel by viewModels()
    private val args: NotificationsDetailsFragmentArgs by navArgs()
    /**
     * Set only between onCreateView and onDestroyView. The !! uses in the title observer and in
     * onResume rely on the view existing at those points.
     */
    private var binding: NotificationsDetailsBinding? = null
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it handles back only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBackSafely()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NotificationsDetailsBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // History and cache are cleared and file and content access are turned off before the
        // client is set. Content is only ever loaded from strings with a null base URL, never from
        // an address.
        binding.webView.let {
            it.clearHistory()
            it.clearCache(true)
            it.settings.javaScriptEnabled = true
            it.settings.allowContentAccess = false
            it.settings.allowFileAccess = false
            it.settings.allowFileAccessFromFileURLs = false
            it.settings.allowUniversalAccessFromFileURLs = false
            it.webViewClient = NotificationsWebViewClient(this)
        }
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here rather than in onCreate because it needs viewLifecycleOwner, which exists
        // only once the view has been created.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.load(args.appriseType, args.noticeNo)
        viewModel.retryEvent.observe(viewLifecycleOwner, EventObserver { viewModel.retry() })
        // Despite its name, title carries the HTML body. Each emitted value replaces the whole
        // page, encoded as UTF-8.
        viewModel.title.observe(viewLifecycleOwner, Observer { content ->
            binding!!.webView.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "UTF-8", null)
        })
        viewModel.progressVisible.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) progressDialog.show() else progressDialog.dismiss()
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { handleError(this, requireContext(), it) })
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding reference is dropped, so it is released
        // together with the view.
        binding?.webView.let {
            it?.destroy()
        }
        binding = null
        super.onDestroyView()
    }

    private fun navigateBackSafely() {
        // getBackStackEntry throws IllegalArgumentException when the destination is not on the
        // back stack. runCatching turns that into the choice between navigating up and jumping to
        // the main screen.
        findNavController().let { navController ->
            runCatching { navController.getBackStackEntry(R.id.nav_notifications_details) }
                .onSuccess { navController.navigateUp() }
                .onFailure { navController.navigate(ActionOnlyNavDirections(R.id.action_notifications_details_to_main)) }
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.webView.onResume()
    }

    override val callback get() = CommonDialogFragment.ResultCallback { button, tag ->
        when(tag) {
            "TAG_WEBVIEW_ERROR" -> when (button) {
                // A positive answer reloads the last title value. If title is null, or the binding
                // is already gone, the chain yields null and the elvis falls through to leaving
                // the screen.
                DialogInterface.BUTTON_POSITIVE -> (viewModel.title.value?.let { binding?.webView?.loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "UTF-8", null) }
                    ?: navigateBackSafely())
                else -> navigateBackSafely()
            }
            "TAG_DIALOG_RETRYABLE",
            "TAG_API_ERROR" -> navigateBackSafely()
            "TAG_DIALOG_MPP_RETRYABLE" -> when (button) {
                // Only the MPP retryable dialog can retry. The plain retryable and API error tags
                // simply leave the screen.
                DialogInterface.BUTTON_POSITIVE -> viewModel.retry()
                else -> navigateBackSafely()
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> navigateBackSafely()
        }
    }

    /**
     * Shows a single OK button. The TAG_API_ERROR tag makes its result go to navigateBackSafely in
     * callback.
     */
    override fun LifecycleOwner.showUnretryable(throwable: BaseApiException) {
        CommonDialogFragment.showInLifecycle(
            this@NotificationsDetailsFragment,
            throwable.msgTitle,
            throwable.message,
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_API_ERROR"
        )
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }
}
