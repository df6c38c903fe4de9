/*
 * Hosts one web feature in a WebView and links page and app both ways. The page calls the view
 * model through the JavaScript interface named native; the view model's event streams come back in
 * onCreate, where the page title stream loads the URL and every other stream is wrapped in
 * EventObserver and handed to an action object holding this activity. Dialog presses return
 * through the CommonDialogFragment callback and are routed by tag in onDialogResult, and the two
 * launchers pass authentication and limit-change results to the static handlers in the companion.
 */
package jp.co.qualatro.rgra.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.getSystemService
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.webview.binding.WebViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

/**
 * Shows one web feature (PayEasy, Remittance, UtilityBills, ForeignCurrency, HousingLoanSimulation)
 * from the bundle its view model loads, and answers the page's JavaScript interface.
 */
class WebViewComponentActivity : WebViewComponentActivityBase(), ErrorDisplay, CommonDialogFragment.CallbackProvider {
    @Inject
    lateinit var router: WebViewRouter

    @Inject
    lateinit var analytics: FirebaseAnalytics

    internal val viewModel: WebViewComponentViewModel by viewModels()

    /**
     * Lazy, so the one inflated binding serves setContentView and each later webView access from
     * the companion functions.
     */
    internal val binding: WebViewBinding by lazy { WebViewBinding.inflate(layoutInflater) }

    /** Resona authentication: the page is loaded (or the waiting script answered) once it succeeds. */
    internal val reloadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAuthResult(this, it) }

    /** The transfer limit change asked for by callDialogChangeRemittanceLimit. */
    internal val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSettingsResult(this, it) }

    /**
     * Each read builds a callback that forwards the pressed button and the dialog's tag to
     * onDialogResult.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(which, tag) }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            webViewClient = ErrorHandlingWebViewClient(this@WebViewComponentActivity)
            webChromeClient = SilentJsChromeClient()
            // The view model is exposed to the page's scripts as the global object native.
            addJavascriptInterface(JavaScriptInterface(viewModel), "native")
        }
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressCallback(binding.webView, this))

        // Each value this stream delivers is loaded as a URL after clearing the cache.
        viewModel.getPageTitle().observe(this) { clearCacheAndLoad(this, it) }
        viewModel.getScriptEvents().observe(this, EventObserver(EvaluateJavascriptAction(this)))
        // Authentication requests and reload events both go to NavigateAndRefreshAction.
        viewModel.getAuthRequiredEvents().observe(this, EventObserver(NavigateAndRefreshAction(this)))
        viewModel.getReloadEvents().observe(this, EventObserver(NavigateAndRefreshAction(this)))
        viewModel.getCallbackReadyEvents().observe(this, EventObserver(ShowRemittanceLimitDialogAction(this)))
        viewModel.getCloseEvents().observe(this, EventObserver(FinishActivityAction(this)))
        viewModel.getCloseRequests().observe(this, EventObserver(FinishScreenAction(this)))
        viewModel.getRefreshEvents().observe(this, EventObserver(SetResultOkAction(this)))
        viewModel.getBackEvents().observe(this, EventObserver(ShowDeletedDialogAction(this)))
        viewModel.getTerminateEvents().observe(this, EventObserver(ShowInterruptionDialogAction(this)))
        viewModel.getFirebaseEvents().observe(this, EventObserver(LogAnalyticsEventAction(this)))
        viewModel.getDownloadEvents().observe(this, EventObserver(RequestStoragePermissionAction(this)))
        viewModel.getDialogEvents().observe(this, EventObserver(ShowConfirmDialogAction(this)))
        viewModel.getErrorEvents().observe(this, EventObserver(ShowErrorDialogAction(this)))
        viewModel.getTransferEvents().observe(this, EventObserver(ShowResultDialogAction(this)))
        viewModel.getForeignEvents().observe(this, EventObserver(ShowFinishDialogAction(this)))
        viewModel.getUrlEvents().observe(this, EventObserver(OpenUrlAction(this)))
        viewModel.errorEvent.observe(this, EventObserver(ReportErrorAction(this)))
    }

    /** Hands the PDF to the system download manager, into Downloads under the page's file name. */
    internal fun downloadPdf(form: PdfDownloadForm) {
        // E.g. fileName report.pdf is saved as Downloads/report.pdf, and the notification stays up
        // after the download completes.
        val request = DownloadManager.Request(Uri.parse(form.url))
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, form.fileName)
        // When no DownloadManager is available the request is not enqueued and nothing is shown.
        getSystemService<DownloadManager>()?.enqueue(request)
    }

    /**
     * Every button other than BUTTON_POSITIVE counts as not positive; an unknown tag does nothing.
     */
    private fun onDialogResult(which: Int, tag: String?) {
        val positive = which == DialogInterface.BUTTON_POSITIVE
        // Tags are matched as literal strings, so each must equal the tag its dialog was shown
        // with; a negative press on the interruption dialog changes nothing.
        when (tag) {
            "TAG_CHANGE_REMITTANCE_LIMIT_DIALOG" -> if (positive) NavigateOnRouterAction(this)() else viewModel.emitIncompleteResult()
            "ConfirmDialogFragment" -> viewModel.runApproveCallback(positive)
            "TAG_WEBVIEW_ERROR_DIALOG" -> viewModel.runErrorCallback()
            // Positive is "not take over": the page is told and the screen closes.
            "TRANSACTION_INTERRUPTION_CONFIRM" -> if (positive) {
                // The page is told through the view model before finish() is requested.
                viewModel.evaluateScript("nativeBeforeTerminateWebView()")
                finish()
            }
        }
    }

    companion object {
        private const val KEY_WEB_VIEW_FEATURE = "KEY_WEB_VIEW_FEATURE"

        @JvmStatic
        fun start(context: Context, feature: WebViewFeature) {
            // The feature is passed as an extra under KEY_WEB_VIEW_FEATURE; putExtra accepts it
            // only as a Parcelable or Serializable.
            context.startActivity(Intent(context, WebViewComponentActivity::class.java).putExtra(KEY_WEB_VIEW_FEATURE, feature))
        }

        /** The page URL of the loaded feature: the web view starts from it, without old cache. */
        @JvmStatic
        fun clearCacheAndLoad(activity: WebViewComponentActivity, url: String) {
            // clearCache(true) also drops disk-cached files, so the page is fetched afresh.
            activity.binding.webView.clearCache(true)
            activity.binding.webView.loadUrl(url)
        }

        /** The transfer limit change's result answers the page's waiting callback. */
        @JvmStatic
        fun onSettingsResult(activity: WebViewComponentActivity, result: ActivityResult) {
            // Any code but RESULT_OK, a cancel included, reports incomplete.
            if (result.resultCode == Activity.RESULT_OK) activity.viewModel.emitCompleteResult() else activity.viewModel.emitIncompleteResult()
        }

        /**
         * A script that asked for Resona login gets the outcome; otherwise the feature loads after a
         * successful authentication and the screen closes when it was abandoned.
         */
        @JvmStatic
        fun onAuthResult(activity: WebViewComponentActivity, result: ActivityResult) {
            val ok = result.resultCode == Activity.RESULT_OK
            when {
                // A waiting script takes priority and gets a JSON object, e.g.
                // ({"isComplete":false}) after a cancel; then neither setAuthCompleted nor finish
                // runs. A null running value counts as not running.
                activity.viewModel.getScriptRunning().value == true -> activity.viewModel.runPendingCallback("({\"isComplete\":$ok})")
                ok -> activity.viewModel.setAuthCompleted()
                else -> activity.finish()
            }
        }
    }
}
