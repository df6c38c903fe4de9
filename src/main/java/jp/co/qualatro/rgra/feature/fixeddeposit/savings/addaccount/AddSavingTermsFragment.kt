/*
 * Shows the account terms page in a WebView and reports whether the user agreed back to
 * AddSavingInitialDepositAmountFragment. It posts a boolean under "KEY_FRAGMENT_RESULT_BACK_EVENT"
 * and then navigates up. Back press always reports false. The binding is nullable and set to null
 * in onDestroyView after the WebView is destroyed, and WebView state is saved and restored through
 * the fragment's instance-state bundle.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.FragmentWebViewClient
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.SavingsAccountWebBinding

class AddSavingTermsFragment :
    Fragment(),
    CommonDialogFragment.CallbackProvider {
    private val viewModel: AddSavingAccountViewModel by activityViewModels()

    private var binding: SavingsAccountWebBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so while the terms page is shown,
        // back reports "not agreed" and the initial deposit screen resets its state.
        requireActivity().onBackPressedDispatcher.addCallback(this) { finishWithAgreement(false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return SavingsAccountWebBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .apply {
                setViewModel(this@AddSavingTermsFragment.viewModel)
                lifecycleOwner = viewLifecycleOwner
                webView.apply {
                    webViewClient = FragmentWebViewClient(this@AddSavingTermsFragment)
                    // Loads the page on first creation. After recreation, the state written in
                    // onSaveInstanceState is restored instead, or the page loads if none was.
                    if (savedInstanceState == null || restoreState(savedInstanceState) == null) {
                        loadUrl(getString(R.string.add_saving_account_terms_url))
                    }
                }
            }.root
    }

    /**
     * Only the WebView error dialog is handled. The positive button reloads the terms URL, and any
     * other button leaves the page without posting a fragment result.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { which, tag ->
            if (tag == "TAG_WEBVIEW_ERROR") {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    binding!!.webView.loadUrl(getString(R.string.add_saving_account_terms_url))
                } else {
                    findNavController().navigateUp()
                }
            }
        }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding reference is dropped, because afterwards it
        // can no longer be reached.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pauses the WebView together with the fragment, and onResume below resumes it.
        binding!!.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding!!.webView.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView's state into the bundle that onCreateView passes to restoreState
        // after recreation.
        binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.snackbarMessageEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Shows each message from the view model as a short Snackbar on this view.
                Snackbar.make(view, it, Snackbar.LENGTH_SHORT).show()
            },
        )

        viewModel.termsNavigationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // The same event that opens this page from the initial deposit screen closes it
                // here.
                findNavController().navigateUp()
            },
        )
        viewModel.confirmNavigationEvent.observe(viewLifecycleOwner, EventObserver(AgreeTermsCallback(this)))
    }

    /**
     * The result is set before navigating up, so it is waiting when the initial deposit screen
     * starts again. For example, finishWithAgreement(true) leads there to navigateToConfirm.
     */
    fun finishWithAgreement(isAgreed: Boolean) {
        setFragmentResult(
            "KEY_FRAGMENT_RESULT_BACK_EVENT",
            bundleOf(
                "KEY_BUNDLE_IS_AGREED" to isAgreed,
            ),
        )
        findNavController().navigateUp()
    }
}
