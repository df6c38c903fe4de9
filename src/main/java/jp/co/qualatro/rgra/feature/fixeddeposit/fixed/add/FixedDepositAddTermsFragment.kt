/*
 * Shows the fixed-deposit terms page in a WebView and reports to the previous screen whether the
 * user agreed. It shares the activity-scoped FixedDepositAddViewModel with the other screens of
 * the flow. The view model's closeEvent returns agreed=true, while its completeEvent and the back
 * button return false. Each goes through returnAgreementResult, which sets a fragment result and
 * pops the back stack. The WebView's state is saved and restored across recreation, and a dialog
 * result tagged TAG_WEBVIEW_ERROR arrives through callback.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FixedDepositAddWebBinding as FixedDepositAddTermsBinding
import analysis2.findNavController
import androidx.fragment.app.setFragmentResult
import app.dialog.EventObserver
import app.dialog.FragmentWebViewClient
import app.dialog.CommonDialogFragment.ResultCallback as WebViewErrorCallback
import app.dialog.CommonDialogFragment.CallbackProvider as WebViewErrorHost
import androidx.core.os.bundleOf as bundleBuilderOf

class FixedDepositAddTermsFragment : Fragment(), WebViewErrorHost {
    private val viewModel: FixedDepositAddViewModel by activityViewModels()

    /**
     * Nullable so onDestroyView can drop it; it is only valid between onCreateView and
     * onDestroyView, and the !! uses below rely on that window.
     */
    private var binding: FixedDepositAddTermsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so back presses are intercepted only
        // while this fragment is started, and are reported as not agreed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            returnAgreementResult(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FixedDepositAddTermsBinding
            .inflate(inflater, container, false)
            .also { binding ->
                binding.setViewModel(viewModel)
                binding.lifecycleOwner = viewLifecycleOwner

                with(binding.webView) {
                    webViewClient = FragmentWebViewClient(this@FixedDepositAddTermsFragment)
                    // A fresh view loads the terms page. After recreation, the state saved in
                    // onSaveInstanceState is restored instead, which keeps the page history; the
                    // page loads if no state could be restored.
                    if (savedInstanceState == null || restoreState(savedInstanceState) == null) {
                        loadUrl(getString(R.string.TC_20_011_URL_TERMS_FIXED_DEPOSIT))
                    }
                }
            }

        return binding!!.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the reference is cleared, because after that it can no
        // longer be reached.
        binding?.webView?.destroy()
        binding = null

        super.onDestroyView()
    }

    // Retries loading the terms page on OK, otherwise leaves the screen.
    override val callback: WebViewErrorCallback
        get() = WebViewErrorCallback { result, tag ->
            when (tag) {
                "TAG_WEBVIEW_ERROR" -> {
                    when (result) {
                        // Relies on the view still existing when the dialog result arrives.
                        Activity.RESULT_OK -> binding!!.webView.loadUrl(
                            getString(R.string.TC_20_011_URL_TERMS_FIXED_DEPOSIT)
                        )
                        else -> findNavController().popBackStack()
                    }
                }
            }
        }

    override fun onPause() {
        // Keeps the WebView's pause and resume in step with the fragment's own lifecycle.
        binding!!.webView.onPause()

        super.onPause()
    }

    override fun onResume() {
        binding!!.webView.onResume()

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses safe calls because this can run after onDestroyView, for example while the fragment
        // sits on the back stack with no view.
        binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.messageResId.observe(viewLifecycleOwner, EventObserver(TermsIndexHandler(this)))

        // completeEvent maps to false and closeEvent to true, so swapping them inverts what the
        // caller sees as agreement.
        viewModel.completeEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            returnAgreementResult(false)
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            returnAgreementResult(true)
        })
    }

    /**
     * The result is set before popping so the listener on the previous destination has it when
     * that screen returns. The bundle holds one boolean under KEY_BUNDLE_IS_AGREED.
     */
    internal fun returnAgreementResult(isAgreed: Boolean) {
        setFragmentResult(
            "KEY_FRAGMENT_RESULT_BACK_EVENT",
            bundleBuilderOf(
                "KEY_BUNDLE_IS_AGREED" to isAgreed
            )
        )

        findNavController().popBackStack()
    }
}
