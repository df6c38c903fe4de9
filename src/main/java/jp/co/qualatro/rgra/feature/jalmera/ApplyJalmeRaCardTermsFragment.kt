/*
 * Shows the card terms in a WebView, driven by the same activity-scoped view model as the other
 * steps. The binding is a nullable field. It is set in onCreateView and cleared in onDestroyView
 * once the WebView is destroyed. onResume and onPause are forwarded to the WebView, and
 * onSaveInstanceState stores its history for the restore in onCreateView. View-model events lead
 * to PIN authentication, the terms dialog, or back to occupation selection. Dialog results close
 * the activity, or retry or leave after a WebView error.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.FragmentStateFactory
import app.dialog.FragmentWebViewClient
import dialog.showTerms
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator
import app.jalmera.databinding.JalmeRaTermsBinding
import analysis2.findNavController

class ApplyJalmeRaCardTermsFragment : ApplyJalmeRaCardTermsFragmentBase(),
    CommonDialogFragment.CallbackProvider {
    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    /**
     * Cleared by hand in onDestroyView; onResume, onPause and the retry path read it with !! and
     * so need the view to exist.
     */
    private var binding: JalmeRaTermsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return JalmeRaTermsBinding.inflate(inflater, container, false).also {
            binding = it
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            with(it.webView) {
                // Set before any load, so the first request already goes through this client.
                webViewClient = FragmentWebViewClient(this@ApplyJalmeRaCardTermsFragment)
                // The terms URL loads on first creation. After recreation the WebView restores its
                // saved history instead, and loads the page only if no history could be restored.
                if (savedInstanceState == null || restoreState(savedInstanceState) == null) {
                    // 初期化
                    loadUrl(getString(R.string.apply_visa_debit_terms_url))
                }
            }
        }.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still reaches it; the reference is dropped
        // only afterwards.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Keeps the WebView's own pause state in step with the fragment: paused in onPause,
        // resumed here.
        binding!!.webView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding!!.webView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView's history into the Bundle that onCreateView later hands to
        // restoreState; if the view is already gone, nothing is written.
        binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            pinNavigationEvents.observe(viewLifecycleOwner, EventObserver {
                FragmentStateFactory.navigateToPinAuth(this@ApplyJalmeRaCardTermsFragment, it)
            })
            nextNavigationEvents.observe(viewLifecycleOwner, EventObserver {
                // Here Next opens the terms through showTerms instead of navigating to another
                // destination.
                showTerms(this@ApplyJalmeRaCardTermsFragment)
            })
            occupationNavigationEvents.observe(viewLifecycleOwner, EventObserver {
                // Name fields are cleared on the shared view model before navigating, so the
                // change is already in place when occupation selection opens.
                clearNameFields()
                BorrowingNavigator.navigateTo(
                    R.id.action_global_to_apply_visa_debit_select_occupation,
                    findNavController()
                )
            })
        }
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = object : CommonDialogFragment.ResultCallback {
            override fun onResult(resultCode: Int, tag: String?) {
                // Two tags are handled, "javaClass" and "TAG_WEBVIEW_ERROR"; any other tag, or
                // null, is ignored.
                when (tag) {
                    "javaClass" -> {
                        onCloseDialogResult(resultCode)
                    }
                    "TAG_WEBVIEW_ERROR" -> {
                        onWebViewErrorDialogResult(resultCode)
                    }
                    else -> {
                        // no op
                    }
                }
            }

            private fun onCloseDialogResult(resultCode: Int) {
                when (resultCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // The activity finishes here directly, without runWithExitTransition.
                        requireActivity().finish()
                    }
                    else -> {
                        // no op
                    }
                }
            }

            // Positive retries by reloading the terms URL into the same WebView; any other result
            // code leaves the screen with navigateUp.
            private fun onWebViewErrorDialogResult(resultCode: Int) {
                when (resultCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        binding!!.webView.loadUrl(getString(R.string.apply_visa_debit_terms_url))
                    }
                    else -> {
                        findNavController().navigateUp()
                    }
                }
            }
        }
}
