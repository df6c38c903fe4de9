/*
 * Backs a web view screen: it owns a page state machine (bridge) restored through the
 * SavedStateHandle and turns requests coming from the page into one-shot Event LiveData that the
 * UI observes. Native work the page asks for is wrapped as Outcome.Command objects, queued in
 * pendingActions and handed to the bridge one at a time by pollQueue, only while the bridge state
 * is PageState.Content.Callable. A saved authentication state gates loading: the feature is
 * dispatched to the bridge only once that state is Completed or Unnecessary. Results go back to
 * the page as JavaScript strings emitted on scriptEvents.
 */
package jp.co.qualatro.rgra.webview

import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.di.modules.SimpleFactory
import jp.co.qualatro.rgra.common.analytics.TypeParamValue
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import statehandle.getMutableStateFlow
import app.webview2.Outcome
import app.webview2.PageState
import app.webview2.WebViewStateMachine
import java.util.ArrayDeque

class WebViewComponentViewModel(
    private val appStateMachine: AppStateMachine,
    webViewFactory: SimpleFactory<WebViewStateMachine>,
    private val eventTracker: EventTracker,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {
    /**
     * Built through the factory together with stateHandle; every collector in init, pollQueue and
     * runStateCallback reads this same instance.
     */
    internal val bridge by FragmentStateMachineFactory.createSavedIdStateMachine(webViewFactory, stateHandle)
    /**
     * Construction fails with IllegalArgumentException when the handle has no feature under this
     * key.
     */
    private val feature = requireNotNull(stateHandle.get<WebViewFeature>("KEY_WEB_VIEW_FEATURE"))
    private val closeEvents = MutableLiveData<Event<Unit>>()
    internal val pageTitle = MutableLiveData<String>()
    /**
     * Holds the load percentage and the loading flag; it starts at 0 percent, which is what
     * requestTerminate tests.
     */
    private val progress = MutableLiveData(0 to true)
    private val title = MutableLiveData("")
    private val scriptRunning = MutableLiveData(false)
    internal val closeRequests = MutableLiveData<Event<Unit>>()
    private val urlEvents = MutableLiveData<Event<String>>()
    private val errorEvents = MutableLiveData<Event<WebViewError>>()
    private val dialogEvents = MutableLiveData<Event<WebViewDialog>>()
    internal val scriptEvents = MutableLiveData<Event<String>>()
    private val firebaseEvents = MutableLiveData<Event<WebViewFirebaseEvent>>()
    private val reloadEvents = MutableLiveData<Event<Unit>>()
    private val transferEvents = MutableLiveData<Event<TransferProcessed>>()
    private val foreignEvents = MutableLiveData<Event<ForeignProcessed>>()
    private val backEvents = MutableLiveData<Event<Unit>>()
    private val refreshEvents = MutableLiveData<Event<Unit>>()
    private val terminateEvents = MutableLiveData<Event<Unit>>()
    private val callbackReadyEvents = MutableLiveData<Event<Unit>>()
    private val downloadEvents = MutableLiveData<Event<PdfDownloadForm>>()
    /**
     * FIFO of commands: the enqueue methods add at the tail and pollQueue removes one from the
     * head.
     */
    private val pendingActions = ArrayDeque<Outcome.Command>()
    /**
     * An empty name means no callback is pending, so emitIncompleteResult and emitCompleteResult
     * send nothing.
     */
    private var pendingCallbackName = ""
    /**
     * Kept in the SavedStateHandle, so the auth step survives state restoration; the first value
     * comes from feature.needResonaAuth.
     */
    private val authState = stateHandle.getMutableStateFlow(
        "resona_auth_state",
        if (feature.needResonaAuth) ResonaAuthState.Required else ResonaAuthState.Unnecessary
    )
    /**
     * Emits a fresh Event each time the state becomes Required, including the initial value when
     * the feature needs authentication.
     */
    private val authRequiredEvents = authState.filter { it == ResonaAuthState.Required }.map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Set by beginScript and used as the prefix of the script that runPendingCallback builds.
     */
    private var currentCallback = ""
    internal val reviewReady = MutableLiveData<Boolean>()
    /**
     * True when the bridge is in PageState.Status.Ready or reviewReady is true. For example, a
     * non-Ready state with reviewReady true still gives true. distinctUntilChanged drops repeats
     * of the same value.
     */
    private val reviewAvailable: LiveData<Boolean> = bridge.observeState().map { it is PageState.Status.Ready }
        .asLiveData().let { liveInitialized ->
            MediatorLiveData<Boolean>().apply {
                // Seeded with true, so observers see true before either source has emitted.
                value = true
                // Re-evaluated whenever either source changes, once both have a value
                listOf(liveInitialized, reviewReady).forEach { live ->
                    addSource(live) {
                        val current = value
                        val initialized = liveInitialized.value
                        val ready = reviewReady.value
                        // Waits until both sources have a value before combining them; current is
                        // never null here because of the seed.
                        if (current != null && initialized != null && ready != null) value = initialized || ready
                    }
                }
            }.distinctUntilChanged()
        }
    private val errorResults = MutableLiveData<Event<Throwable>>()

    init {
        // Initialization runs in its own coroutine, while the collectors below subscribe at once.
        viewModelScope.launch { bridge.initialize() }
        bridge.observeState().onEach { collectStateMachine(this, it) }.launchIn(viewModelScope)
        // The cast relies on the filtered flow yielding only Result states; any other state would
        // throw here.
        FilteredApiResultFlow(bridge.observeState()).onEach { collectApiResult(this, it as PageState.Content.Request.Result) }.launchIn(viewModelScope)
        // Every Status state rewrites reviewReady, true only for Ready, so a later non-Ready
        // status undoes dismissReview or an earlier true.
        bridge.observeState().filterIsInstance<PageState.Status>()
            .onEach { reviewReady.value = it is PageState.Status.Ready }
            .launchIn(viewModelScope)
        // The page is loaded once no Resona authentication is pending
        authState.filter { it == ResonaAuthState.Completed || it == ResonaAuthState.Unnecessary }
            .onEach { bridge.dispatch(Outcome.Load.LoadFeature(feature)) }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Commands still queued are discarded; nothing dispatches them after this.
        pendingActions.clear()
    }

    fun getReloadEvents(): LiveData<Event<Unit>> = reloadEvents

    fun getErrorEvents(): LiveData<Event<WebViewError>> = errorEvents

    fun getPageTitle(): LiveData<String> = pageTitle

    fun getScriptEvents(): LiveData<Event<String>> = scriptEvents

    fun getCloseEvents(): LiveData<Event<Unit>> = closeEvents

    fun getForeignEvents(): LiveData<Event<ForeignProcessed>> = foreignEvents

    fun getUrlEvents(): LiveData<Event<String>> = urlEvents

    fun getProgress(): LiveData<Pair<Int, Boolean>> = progress

    fun getRefreshEvents(): LiveData<Event<Unit>> = refreshEvents

    fun getFirebaseEvents(): LiveData<Event<WebViewFirebaseEvent>> = firebaseEvents

    fun getDownloadEvents(): LiveData<Event<PdfDownloadForm>> = downloadEvents

    fun getCallbackReadyEvents(): LiveData<Event<Unit>> = callbackReadyEvents

    fun getTerminateEvents(): LiveData<Event<Unit>> = terminateEvents

    fun getDialogEvents(): LiveData<Event<WebViewDialog>> = dialogEvents

    fun getAuthRequiredEvents(): LiveData<Event<Unit>> = authRequiredEvents

    fun getCloseRequests(): LiveData<Event<Unit>> = closeRequests

    fun getTransferEvents(): LiveData<Event<TransferProcessed>> = transferEvents

    fun getBackEvents(): LiveData<Event<Unit>> = backEvents

    fun getReviewAvailable(): LiveData<Boolean> = reviewAvailable

    private fun requestAppReview() {
        viewModelScope.launch { appStateMachine.dispatch(SessionState.Unlocked) }
    }

    private fun requestAmountUpdate() {
        viewModelScope.launch { appStateMachine.dispatch(SessionState.Refreshed) }
    }

    /**
     * With pendingCallbackName "cb" this emits cb({"isComplete":false}). Unlike
     * emitCompleteResult, it leaves scriptRunning unchanged.
     */
    fun emitIncompleteResult() {
        pendingCallbackName.ifEmpty { null }?.let { scriptEvents.value = Event("$it({\"isComplete\":false})") }
    }

    fun getScriptRunning(): LiveData<Boolean> = scriptRunning

    fun emitCompleteResult() {
        scriptRunning.value = false
        pendingCallbackName.ifEmpty { null }?.let { scriptEvents.value = Event("$it({\"isComplete\":true})") }
    }

    fun dismissReview() {
        reviewReady.value = false
    }

    fun requestClose() {
        closeEvents.value = Event(Unit)
    }

    fun setAuthInProgress() {
        authState.value = ResonaAuthState.InProgress
    }

    fun requestTerminate() {
        // Progress is 0 both before any update and after an unparsable value from updateProgress.
        // In that case the page is asked to run its terminate hook and a close request is sent;
        // otherwise the UI gets a terminate event.
        if (progress.value?.first == 0) {
            scriptEvents.value = Event("nativeBeforeTerminateWebView()")
            closeRequests.value = Event(Unit)
        } else {
            terminateEvents.value = Event(Unit)
        }
    }

    fun setAuthCompleted() {
        authState.value = ResonaAuthState.Completed
    }

    fun openUrl(url: String) {
        urlEvents.value = Event(url)
    }

    /**
     * The transfer is always reported with isReserved false. The balance refresh and the review
     * request are dispatched in that order, each in its own coroutine.
     */
    fun notifyTransferReserved(url: String?) {
        eventTracker.track(AnalyticsEvent.CompletePayeasyEvent)
        transferEvents.value = Event(TransferProcessed(false, url))
        requestAmountUpdate()
        requestAppReview()
    }

    fun requestRefresh() {
        refreshEvents.value = Event(Unit)
        requestAmountUpdate()
    }

    /**
     * Each enqueue method adds one command and polls once. Since a poll dispatches at most one
     * command, later commands wait until pollQueue runs again.
     */
    fun enqueueCallbackRequest(callback: String) {
        pendingActions.add(Outcome.Command.RequireUuidCommand(callback))
        pollQueue()
    }

    /**
     * The argument is appended verbatim: currentCallback "done" with argument "(1)" yields
     * done(1).
     */
    fun runPendingCallback(argument: String) {
        scriptRunning.value = false
        scriptEvents.value = Event(currentCallback + argument)
    }

    fun enqueuePost(url: String, requestBody: String, callbackName: String) {
        pendingActions.add(Outcome.Command.CallApiCommand(url, requestBody, callbackName))
        pollQueue()
    }

    fun enqueueBoolCallback(enable: Boolean, callbackName: String) {
        pendingActions.add(Outcome.Command.SaveKeyPairCommand(enable, callbackName))
        pollQueue()
    }

    fun showDialog(title: String, msg: String, callbackName: String, positiveText: String, negativeText: String) {
        dialogEvents.value = Event(WebViewDialog(title, msg, callbackName, positiveText, negativeText))
    }

    fun sendFirebaseEvent(id: String, parameters: String?) {
        firebaseEvents.value = Event(WebViewFirebaseEvent(id, parameters))
    }

    /**
     * The stored name is reused by every later emitIncompleteResult and emitCompleteResult until
     * it is replaced.
     */
    fun setPendingCallback(callback: String) {
        pendingCallbackName = callback
        callbackReadyEvents.value = Event(Unit)
    }

    fun enqueueValue(value: String, callback: String) {
        pendingActions.add(Outcome.Command.Sha256Command(value, callback))
        pollQueue()
    }

    fun showError(title: String, message: String, callbackName: String?) {
        errorEvents.value = Event(WebViewError(title, message, callbackName))
    }

    fun enqueueValueRequest(value: String, callback: String) {
        pendingActions.add(Outcome.Command.SignatureCommand(value, callback))
        pollQueue()
    }

    fun enqueueJsonPost(url: String, jsonBody: String, callback: String) {
        pendingActions.add(Outcome.Command.CallRgraApiCommand(url, jsonBody, callback))
        pollQueue()
    }

    // Commands are only handed to the bridge while the page can accept them
    internal fun pollQueue() {
        // When the state is not Callable the command stays at the head of the queue, so order is
        // kept for the next poll.
        if (bridge.state is PageState.Content.Callable) pendingActions.poll()?.let { viewModelScope.launch { bridge.dispatch(it) } }
    }

    fun requestBack() {
        closeRequests.value = Event(Unit)
    }

    fun beginScript(callbackName: String) {
        currentCallback = callbackName
        scriptRunning.value = true
        // A reload event is sent after the callback is recorded, so runPendingCallback can target
        // it once the script finishes.
        reloadEvents.value = Event(Unit)
    }

    fun notifyForeignTransfer(reserved: Boolean, url: String?) {
        eventTracker.track(AnalyticsEvent.CompleteTransfer(if (reserved) TypeParamValue.RESERVE else TypeParamValue.DONE))
        transferEvents.value = Event(TransferProcessed(reserved, url))
        requestAmountUpdate()
        requestAppReview()
    }

    fun getTitle(): LiveData<String> = title

    fun runErrorCallback() {
        // Reads the last error event through peekContent without consuming it. Empty and
        // "undefined" names are ignored; "onErr" yields onErr().
        val callbackName = errorEvents.value?.peekContent()?.callbackName
            ?.takeIf { it.isNotEmpty() && it != "undefined" }
        callbackName?.let { scriptEvents.value = Event("$it()") }
    }

    fun requestBackNavigation() {
        backEvents.value = Event(Unit)
    }

    fun evaluateScript(script: String) {
        scriptEvents.value = Event(script)
    }

    fun updateProgress(progress: String, loading: Boolean) {
        // The value is parsed as a fraction and truncated: "0.42" gives 42, "0.999" gives 99, and
        // "abc" gives 0.
        this.progress.value = (progress.toFloatOrNull()?.let { it * 100 }?.toInt() ?: 0) to loading
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

    fun requestDownload(url: String, callback: String, fileName: String) {
        // postValue is used, so this may be called off the main thread; the event arrives later on
        // the main thread. The other setters use setValue directly.
        downloadEvents.postValue(Event(PdfDownloadForm(url, callback, fileName)))
    }

    fun runApproveCallback(approved: Boolean) {
        // Uses the callback of the most recent dialog, for example cb({"approve":true}); empty or
        // "undefined" names send nothing.
        val callbackName = dialogEvents.value?.peekContent()?.callbackName
            ?.takeIf { it.isNotEmpty() && it != "undefined" }
        callbackName?.let { scriptEvents.value = Event("$it({\"approve\":$approved})") }
    }

    fun runEnableCallback(argument: String, enable: Boolean) {
        // Here the argument is the callback name itself, for example cb({"enable":false}).
        if (argument.isNotEmpty() && argument != "undefined") {
            scriptEvents.value = Event("$argument({\"enable\":$enable})")
        }
    }

    /**
     * The balance refresh runs only for a completed (non-reserved) operation. No review request is
     * made here, unlike notifyForeignProcessedWithReview.
     */
    fun notifyForeignProcessed(reserved: Boolean) {
        eventTracker.track(AnalyticsEvent.OpeningFcyAccountEvent)
        foreignEvents.value = Event(ForeignProcessed(reserved))
        if (!reserved) requestAmountUpdate()
    }

    fun notifyForeignProcessedWithReview(reserved: Boolean) {
        eventTracker.track(AnalyticsEvent.CompleteFcyProcessedEvent)
        foreignEvents.value = Event(ForeignProcessed(reserved))
        if (!reserved) requestAmountUpdate()
        requestAppReview()
    }

    fun enqueueValueCallback(value: String, callbackName: String) {
        pendingActions.add(Outcome.Command.GenerateKeyPairCommand(value, callbackName))
        pollQueue()
    }

    fun runStateCallback(callback: String) {
        // If the state is not PageState.Content the cast throws; the failure is posted to
        // errorResults instead of propagating. Otherwise the callable script becomes the
        // callback's argument.
        runCatching { scriptEvents.value = Event("$callback(${(bridge.state as PageState.Content).callableScript()})") }.onFailure {
            errorResults.value = Event(it)
        }
    }

    /**
     * callbackName may be null or "undefined"; runErrorCallback skips both.
     */
    data class WebViewError(val title: String, val message: String, val callbackName: String?)

    data class WebViewDialog(
        val title: String,
        val message: String,
        val callbackName: String,
        val positiveText: String,
        val negativeText: String
    )

    data class WebViewFirebaseEvent(val id: String, val parameters: String?)

    /**
     * isReserved is false both for notifyTransferReserved and for notifyForeignTransfer called
     * with reserved false.
     */
    data class TransferProcessed(val isReserved: Boolean, val url: String?)

    data class ForeignProcessed(val isReserved: Boolean)

    /**
     * Required moves to InProgress and then Completed through setAuthInProgress and
     * setAuthCompleted. Unnecessary is only an initial value, and only Completed or Unnecessary
     * triggers the page load.
     */
    private enum class ResonaAuthState { Required, InProgress, Completed, Unnecessary }
}
