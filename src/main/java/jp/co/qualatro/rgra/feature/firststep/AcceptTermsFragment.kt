/*
 * Shows the terms page in a WebView and passes the user's decisions to the activity-wide
 * FirstStepViewModel. The back button and any non-positive button on the WebView error dialog both
 * call onClickNotAccept; the positive button reloads the page. The binding exists from
 * onCreateView until onDestroyView, and the pause, resume and save-state hooks forward to the
 * WebView in between. The view model's loading and startDemoLive events are passed to action
 * objects that receive this fragment.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.firststep.binding.FirstStepWebBinding
import app.dialog.CommonDialogFragment.CallbackProvider
import app.dialog.CommonDialogFragment.ResultCallback
import app.dialog.EventObserver
import app.dialog.FragmentWebViewClient
import jp.co.qualatro.rgra.R

class AcceptTermsFragment : AcceptTermsBaseFragment(), CallbackProvider {

    /**
     * Activity-scoped, so this screen shares one FirstStepViewModel instance with the other
     * first-step fragments of the same activity.
     */
    private val viewModel: FirstStepViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. The onPause, onResume and dialog callback
     * use !!, so they expect a live view.
     */
    private var binding: FirstStepWebBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 戻る導線の登録
        requireActivity().onBackPressedDispatcher.addCallback(this) { viewModel.onClickNotAccept() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FirstStepWebBinding.inflate(inflater, container, false).also {
            this.binding = it
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
        // WebView初期化
        binding.webView.webViewClient = FragmentWebViewClient(this)
        // Load the terms page on first creation. After recreation, restore the saved WebView
        // history instead, and load the page only if no history could be restored.
        if (savedInstanceState == null) {
            binding.webView.loadUrl(getString(R.string.url_accept_terms))
        } else if (binding.webView.restoreState(savedInstanceState) == null) {
            binding.webView.loadUrl(getString(R.string.url_accept_terms))
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Destroying the WebView before dropping the binding releases its resources together with
        // the view, rather than leaving them to a later collection.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    // region CallbackProvider implementation

    override val callback: ResultCallback get() = ResultCallback { which, tag ->

        when (tag) {
            /** WebViewエラー系　*/
            TAG_DIALOG_WEBVIEW_ERROR -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The positive button retries by loading the terms URL again. This needs the
                    // view to exist when the dialog answers, because of the !!.
                    binding!!.webView.loadUrl(getString(R.string.url_accept_terms))
                } else {
                    // Any other button counts as declining the terms, exactly like a back press.
                    viewModel.onClickNotAccept()
                }
            }
        }

    }

    // endregion

    override fun onPause() {
        // Pauses the WebView's processing while the fragment is not in front.
        binding!!.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding!!.webView.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the WebView history is written here. onCreateView reads it back through
        // restoreState after recreation.
        binding?.webView?.saveState(outState)
    }

    // 画面初期化
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each event is delivered through EventObserver to an action object holding this fragment.
        // The binding to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(AcceptTermsBackAction(this)))

        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver(AcceptTermsNavigateUpAction(this)))
    }

    companion object {
        /**
         * Matched in the dialog callback to recognise the WebView error dialog.
         */
        internal const val TAG_DIALOG_WEBVIEW_ERROR = "TAG_WEBVIEW_ERROR"
    }

}
