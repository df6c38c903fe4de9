/*
 * Takes calls from JavaScript running in a WebView and passes each one to a view model. Apart from
 * the no-op method and the overloads that delegate, every bridged method launches a coroutine in
 * one shared scope on the main dispatcher and calls a single view model method. Because of this,
 * JavaScript never waits for the work to finish. Callback names from the page are passed along as
 * plain strings, so the view model decides how any result gets back to the page. Many methods
 * first write their arguments to the shared logger.
 */
package jp.co.qualatro.rgra.webview

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger.depositLogger

/**
 * Bridge exposed to the WebView's JavaScript; each call is forwarded to the view model on the main dispatcher.
 */
class JavaScriptInterface(private val viewModel: WebViewComponentViewModel) {
    /**
     * WebView calls bridged methods on its own background thread, not the UI thread, so this scope
     * moves each call onto the main dispatcher. SupervisorJob stops one failing coroutine from
     * cancelling the scope, so later calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * launch returns at once, so this method gives JavaScript no value directly. The callback name
     * is handed to the view model unchanged.
     */
    @JavascriptInterface
    fun getConstants(callback: String) {
        depositLogger.log("callback $callback")
        scope.launch { viewModel.runStateCallback(callback) }
    }

    @JavascriptInterface
    fun setScreenName(screenId: String) {
        // A screen change is reported as an event named by the screen id with null parameters. For
        // example, setScreenName("top") runs sendEvent("top", null) and is logged there.
        sendEvent(screenId, null)
    }

    @JavascriptInterface
    fun sendEvent(eventName: String, parameters: String?) {
        depositLogger.log("eventName $eventName parameters $parameters")
        scope.launch { viewModel.sendFirebaseEvent(eventName, parameters) }
    }

    @JavascriptInterface
    fun generateKeyPair(value: String, callbackName: String) {
        depositLogger.log("value $value callbackName $callbackName")
        scope.launch { viewModel.enqueueValueCallback(value, callbackName) }
    }

    @JavascriptInterface
    fun saveKeyPair(value: Boolean, callbackName: String) {
        depositLogger.log("value $value callbackName $callbackName")
        scope.launch { viewModel.enqueueBoolCallback(value, callbackName) }
    }

    @JavascriptInterface
    fun signatureArgument(value: String, callback: String) {
        depositLogger.log("value $value callback $callback")
        scope.launch { viewModel.enqueueValueRequest(value, callback) }
    }

    @JavascriptInterface
    fun sha256Argument(value: String, callback: String) {
        depositLogger.log("value $value callback $callback")
        scope.launch { viewModel.enqueueValue(value, callback) }
    }

    /**
     * JavaScript can call either form. This form has no flag and delegates with flag true, so
     * changeProgress("x") behaves like changeProgress("x", true).
     */
    @JavascriptInterface
    fun changeProgress(value: String) {
        changeProgress(value, true)
    }

    @JavascriptInterface
    fun changeProgress(value: String, flag: Boolean) {
        // The log labels flag as isShowing, matching how it is passed to updateProgress.
        depositLogger.log("value $value isShowing $flag")
        scope.launch { viewModel.updateProgress(value, flag) }
    }

    @JavascriptInterface
    fun callPinCode(callbackName: String) {
        // Intentionally does nothing.
    }

    @JavascriptInterface
    fun changeTitle(title: String) {
        depositLogger.log("title $title")
        scope.launch { viewModel.setTitle(title) }
    }

    /**
     * Unlike most methods here, this one logs nothing before passing on the URL, callback and file
     * name.
     */
    @JavascriptInterface
    fun downloadPDF(url: String, callback: String, fileName: String) {
        scope.launch { viewModel.requestDownload(url, callback, fileName) }
    }

    @JavascriptInterface
    fun callDialogChangeRemittanceLimit(callback: String) {
        scope.launch { viewModel.setPendingCallback(callback) }
    }

    @JavascriptInterface
    fun refreshDetail() {
        scope.launch { viewModel.requestRefresh() }
    }

    @JavascriptInterface
    fun callErrorMessage(title: String, message: String, callback: String?) {
        depositLogger.log("title $title message $message callback $callback")
        scope.launch { viewModel.showError(title, message, callback) }
    }

    @JavascriptInterface
    fun callResonaAuthLogin(callbackName: String) {
        depositLogger.log("callbackName $callbackName")
        scope.launch { viewModel.beginScript(callbackName) }
    }

    @JavascriptInterface
    fun requireUUID(callback: String) {
        depositLogger.log("callback $callback")
        scope.launch { viewModel.enqueueCallbackRequest(callback) }
    }

    @JavascriptInterface
    fun foreignCurrencyProcessed(isProcessed: Boolean) {
        scope.launch { viewModel.notifyForeignProcessedWithReview(isProcessed) }
    }

    @JavascriptInterface
    fun foreignCurrencyOpenAccountProcessed(isConfirming: Boolean) {
        scope.launch { viewModel.notifyForeignProcessed(isConfirming) }
    }

    /**
     * url may be null and is passed to the view model as it is, together with the reserved flag.
     */
    @JavascriptInterface
    fun transferProcessed(isReserved: Boolean, url: String?) {
        depositLogger.log("isReserved $isReserved url $url")
        scope.launch { viewModel.notifyForeignTransfer(isReserved, url) }
    }

    @JavascriptInterface
    fun callBFFAPI(url: String, param: String, callbackName: String) {
        depositLogger.log("url $url requestBody $param callbackName $callbackName")
        scope.launch { viewModel.enqueuePost(url, param, callbackName) }
    }

    @JavascriptInterface
    fun callSSAAPI(url: String, jsonParam: String, callback: String) {
        depositLogger.log("url $url jsonBody $jsonParam callback $callback")
        scope.launch { viewModel.enqueueJsonPost(url, jsonParam, callback) }
    }

    /**
     * This maps to requestBackNavigation, which is a different view model method from the
     * requestBack used by terminateWebView.
     */
    @JavascriptInterface
    fun utilityBillsProcessed() {
        scope.launch { viewModel.requestBackNavigation() }
    }

    @JavascriptInterface
    fun payeasyProcessed(url: String?) {
        scope.launch { viewModel.notifyTransferReserved(url) }
    }

    /**
     * The callback argument is only logged, labelled type. showDialog receives callbackName, the
     * texts and the button labels, but not callback.
     */
    @JavascriptInterface
    fun nativeCallDialog(title: String, msg: String, callbackName: String, callback: String?, positiveText: String, negativeText: String) {
        depositLogger.log("title $title msg $msg callbackName $callbackName type $callback positiveText $positiveText negativeText $negativeText")
        scope.launch { viewModel.showDialog(title, msg, callbackName, positiveText, negativeText) }
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        depositLogger.log("url $url")
        scope.launch { viewModel.openUrl(url) }
    }

    /**
     * The bridge does not close the WebView itself. It only logs and asks the view model through
     * requestBack.
     */
    @JavascriptInterface
    fun terminateWebView() {
        depositLogger.log("terminate WebView")
        scope.launch { viewModel.requestBack() }
    }
}
